package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.common.TypedHolder;

import kotlin.jvm.internal.Intrinsics;

/** Slides the callback's view out on an upward fling and in on a downward one. */
public final class FlingNavigationListener extends GestureDetector.SimpleOnGestureListener {
    public TypedHolder callback;
    public final float sensitivity;

    public FlingNavigationListener(float f) {
        this.sensitivity = f;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        // The vertical velocity is scaled and truncated. For example, -500 at sensitivity 2000
        // gives -25, which slides the view out. Values from -10 to 15 do nothing.
        int swipeDistance = (int) ((f2 * 100.0f) / this.sensitivity);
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
        // The fling is reported through the superclass result and is never claimed here.
        return super.onFling(motionEvent, motionEvent2, f, f2);
    }
}
