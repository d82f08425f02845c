package app.rx;

import java.util.concurrent.atomic.AtomicBoolean;

import ye.o_2;

public final class ObserverDisposable extends AtomicBoolean implements af.b_2 {

    public final o_2 observer;
    public final SingleCache parent;

    public ObserverDisposable(o_2 observer, SingleCache parent) {
        this.observer = observer;
        this.parent = parent;
    }

    @Override
    public void dispose() {
        // compareAndSet makes dispose idempotent: only the first call removes this entry from the
        // parent.
        if (compareAndSet(false, true)) {
            parent.remove(this);
        }
    }
}
