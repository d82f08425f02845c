/*
 * Interface pair for following the default display: a DisplayHelper takes one Listener in register
 * and releases it in unregister.
 */
package app.viewcommand;

import android.view.Display;

/**
 * ExoPlayer's display helper (VideoFrameReleaseHelper.DisplayHelper, private there): hands the
 * default display to the listener, and stops listening.
 */
public interface DisplayHelper {
    void register(Listener listener);

    void unregister();

    /** Told the default display (VideoFrameReleaseHelper.DisplayHelper.Listener). */
    interface Listener {
        void onDefaultDisplayChanged(Display display);
    }
}
