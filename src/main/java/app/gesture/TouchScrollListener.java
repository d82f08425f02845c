/*
 * Touch listener that measures vertical drags itself and also feeds every event to a
 * GestureDetector, so threshold drags and fling detection act on the same stream. It records Y on
 * ACTION_DOWN and, on ACTION_UP, compares the drag with TabGestureController.swipeThreshold before
 * calling slideInView or slideOutView on the optional callback. It never consumes events.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.common.TypedHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TouchScrollListener implements View.OnTouchListener {
    public float downY;
    /**
     * Holds the raw getAction value with its pointer-index bits, so a secondary pointer going down
     * or up matches neither DOWN nor UP.
     */
    public int action;
    public TypedHolder callback;
    public final GestureDetector gestureDetector;

    public TouchScrollListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "arg1");
        if (view == null) {
            return false;
        }
        if (!view.hasFocus()) {
            view.requestFocus();
        }
        this.action = motionEvent.getAction();
        float y = motionEvent.getY();
        int action = this.action;
        if (action == MotionEvent.ACTION_DOWN) {
            this.downY = y;
        } else if (action == MotionEvent.ACTION_UP) {
            // On release, a long enough drag down near the top slides the view in, a drag up slides it out
            float drag = y - this.downY;
            int threshold = TabGestureController.swipeThreshold;
            // With threshold 50, down at 100 and up at 180 gives a drag of 80, which slides in
            // only if the view is scrolled less than 50; up at 40 gives -60 and slides out at any
            // scroll position.
            if (drag > ((float) threshold) && view.getScrollY() < threshold) {
                TypedHolder typedHolder = this.callback;
                if (typedHolder != null) {
                    typedHolder.slideInView();
                }
            } else if (drag < ((float) (-threshold))) {
                TypedHolder typedHolder2 = this.callback;
                if (typedHolder2 != null) {
                    typedHolder2.slideOutView();
                }
            }
            // Reset after each release; a release without a recorded ACTION_DOWN would measure
            // from 0.
            this.downY = 0.0f;
        }
        // The detector receives every event after the drag check, ACTION_UP included.
        this.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }
}
