/*
 * A touch listener that passes each event to the GestureDetector held in target, so gestures are
 * detected alongside the view's own touch handling.
 */
package androidx.appcompat.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The app's touch relays; kind selects the relay:
 * 1 feeds every touch of the view to a GestureDetector and leaves the event unconsumed.
 */
public final class GestureTouchRelay implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public GestureTouchRelay(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ((GestureDetector) this.target).onTouchEvent(event);
        // Returning false lets the view and its other handlers still process the touch, such as
        // scrolling and clicks.
        return false;
    }
}
