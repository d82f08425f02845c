package app.util2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Listeners sit in a weak-keyed set, so registering one does not keep it reachable. Call order
 * among them is unspecified, because WeakHashMap has no order.
 */
public final class LifecycleDispatcher implements LifecycleListener {
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onStart() {
        for (target.TrackedTarget listener : (ArrayList<target.TrackedTarget>) helpers.ArrayPool.snapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (target.TrackedTarget listener : (ArrayList<target.TrackedTarget>) helpers.ArrayPool.snapshot(listeners)) {
            listener.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (target.TrackedTarget listener : (ArrayList<target.TrackedTarget>) helpers.ArrayPool.snapshot(listeners)) {
            listener.onDestroy();
        }
    }
}
