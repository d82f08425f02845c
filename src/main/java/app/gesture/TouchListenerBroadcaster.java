/*
 * View touch listener that passes each event to the values of a key-to-listener map, in insertion
 * order, and then returns false so the view still handles the event itself.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/** Forwards every touch event to all registered listeners without consuming it. */
public final class TouchListenerBroadcaster implements View.OnTouchListener {
    /**
     * Keys let a caller add or replace one listener per key; null values are skipped during
     * dispatch.
     */
    public final Map listeners = new LinkedHashMap();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        for (View.OnTouchListener onTouch : (Collection<View.OnTouchListener>) this.listeners.values()) {
            if (onTouch != null) {
                onTouch.onTouch(view, motionEvent);
            }
        }
        return false;
    }
}
