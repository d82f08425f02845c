/*
 * Links one subscriber to a SingleCache; its boolean state is the disposed flag, and compareAndSet
 * lets only the first dispose call remove it from the parent.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.SingleObserver;

public final class ObserverDisposable extends AtomicBoolean implements io.reactivex.disposables.Disposable {

    public final SingleObserver observer;
    public final SingleCache parent;

    public ObserverDisposable(SingleObserver observer, SingleCache parent) {
        this.observer = observer;
        this.parent = parent;
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            parent.remove(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return get();
    }
}
