/*
 * Bridges lifecycle events to a SavedStateRestarter: the restarter hands itself in, and each event
 * received sets or clears the restarter's started flag.
 */
package savedstate.restarter;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

public final class RestarterObserver implements r_2 {
    public final SavedStateRestarter restarter;

    public RestarterObserver(SavedStateRestarter savedStateRestarter) {
        this.restarter = savedStateRestarter;
    }

    @Override // androidx.lifecycle.r_2
    public final void c(t_2 owner, l_2 event) {
        // Events other than ON_START and ON_STOP leave started as it was.
        if (event == l_2.ON_START) {
            this.restarter.started = true;
        } else if (event == l_2.ON_STOP) {
            this.restarter.started = false;
        }
    }
}
