/*
 * Executor that runs each task later on the Android main thread by posting it to one shared
 * Handler, so callers on any thread can hand over UI work.
 */
package app.download.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    public static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable r) {
        handler.post(r);
    }
}
