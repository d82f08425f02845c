/*
 * Debug logging under one fixed tag.
 */
package app.logging;

import android.util.Log;

/**
 * App-wide debug log under one tag.
 */
public final class Logger {
    public static final String TAG = "Browser";

    private Logger() {
    }

    public static void log(String message) {
        // A null message is logged as "null".
        Log.d(TAG, String.valueOf(message));
    }
}
