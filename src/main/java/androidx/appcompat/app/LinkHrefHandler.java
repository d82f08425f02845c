/*
 * A Handler on the main looper that turns each Message it receives into one callback call carrying
 * the "url" string from the message's Bundle.
 */
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.functions.Function1;

/**
 * Receives the reply of WebView.requestFocusNodeHref on the main thread and hands the long-pressed
 * link's "url" (null when the press was on no link) to the callback.
 */
public final class LinkHrefHandler extends Handler {
    public final Function1 callback;

    public LinkHrefHandler(Function1 callback) {
        // Binding to the main looper makes the callback always run on the UI thread, whichever
        // thread built the handler.
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        // getString gives null when the key is absent, and that null reaches the callback
        // unchanged.
        this.callback.invoke(msg.getData().getString("url"));
    }
}
