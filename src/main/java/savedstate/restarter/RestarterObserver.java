package savedstate.restarter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RestarterObserver implements LifecycleEventObserver {
    public final SavedStateRestarter restarter;

    public RestarterObserver(SavedStateRestarter savedStateRestarter) {
        this.restarter = savedStateRestarter;
    }

    @Override // androidx.lifecycle.r_2
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only ON_START and ON_STOP change started; every other lifecycle event leaves it as it
        // was.
        if (event == Lifecycle.Event.ON_START) {
            this.restarter.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.restarter.started = false;
        }
    }
}
