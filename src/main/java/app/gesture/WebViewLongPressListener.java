/*
 * Gesture listener that, on a long press, asks the WebView for the href of the focused node and
 * has the reply delivered as a Message to the LinkHrefHandler host. The isOk flag gates this:
 * onShowPress sets it and onDoubleTapEvent clears it, so a press that became a double tap does not
 * also start a link lookup.
 */
package app.gesture;

import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.appcompat.app.LinkHrefHandler;

import kotlin.jvm.internal.Intrinsics;

/** On a long press that is not part of a double tap, asks the web view for the focused link. */
public final class WebViewLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final LinkHrefHandler host;
    /**
     * Starts true so a long press works even before any show-press event.
     */
    public boolean isOk = true;
    public final WebView webView;

    public WebViewLongPressListener(LinkHrefHandler handler, WebView webView) {
        this.host = handler;
        this.webView = webView;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.isOk = false;
        // Returning false leaves the double-tap event unconsumed.
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        if (this.isOk) {
            Handler handler = this.host;
            Message obtainMessage = handler.obtainMessage();
            Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
            // Targeting the message at the host makes requestFocusNodeHref's reply, with the link
            // data in its bundle, arrive at that handler.
            obtainMessage.setTarget(handler);
            this.webView.requestFocusNodeHref(obtainMessage);
        }
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.isOk = true;
    }
}
