/*
 * Writes each message to Logcat at debug level under the caller's tag.
 */
package logging;

import android.util.Log;

/**
 * Logger handed to the browser's helpers; each message goes out under the helper's own tag.
 */
public final class ActivityLogger {
    public final void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }
}
