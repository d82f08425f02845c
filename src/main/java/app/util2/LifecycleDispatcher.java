/*
 * Fans each lifecycle callback out to every Target in a weakly keyed set, so targets no longer
 * reachable elsewhere drop out without an explicit removal.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements LifecycleListener {
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void onStart() {
        // A snapshot is iterated so a target can add or remove listeners from inside its own
        // callback.
        for (Target listener : (ArrayList<Target>) Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (Target listener : (ArrayList<Target>) Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (Target listener : (ArrayList<Target>) Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }
}
