/*
 * Gesture listener that turns vertical fling speed into show or hide calls on an optional
 * TypedHolder callback, scaled by a sensitivity fixed at construction. The callback field is
 * assigned after construction, and while it is null flings do nothing.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.common.TypedHolder;

import kotlin.jvm.internal.Intrinsics;

/** Slides the callback's view out on an upward fling and in on a downward one. */
public final class FlingNavigationListener extends GestureDetector.SimpleOnGestureListener {
    public TypedHolder callback;
    public final float sensitivity;

    public FlingNavigationListener(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Velocity is scaled by 100/sensitivity and truncated; with sensitivity 100, velocityY
        // -500 gives -500 and slides out. Values from -10 to 15 do nothing.
        int swipeDistance = (int) ((velocityY * 100.0f) / this.sensitivity);
        if (swipeDistance < -10) {
            TypedHolder typedHolder = this.callback;
            if (typedHolder != null) {
                typedHolder.slideOutView();
            }
        } else if (swipeDistance > 15) {
            TypedHolder typedHolder2 = this.callback;
            if (typedHolder2 != null) {
                typedHolder2.slideInView();
            }
        }
        // The superclass returns false, so the fling is not reported as consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
