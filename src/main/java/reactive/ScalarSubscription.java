/*
 * Emits one value and then completes, either when run is called or through fused polling. The
 * integer state is 0 before emission, 1 when fused with the value ready, 2 while run is emitting,
 * and 3 once the value is taken or the subscription is cleared or disposed.
 */
package reactive;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observer;

public final class ScalarSubscription extends AtomicInteger implements QueueDisposable, Runnable {
    public final Observer subscriber;
    public final Object value;

    public ScalarSubscription(Observer observer, Object value) {
        this.subscriber = observer;
        this.value = value;
    }

    @Override
    public final void clear() {
        lazySet(3);
    }

    @Override
    public final int requestFusion(int mode) {
        // Grants synchronous fusion (flag 1) when it is asked for, so the value is handed out once
        // through poll; any other request gets none (0).
        if ((mode & 1) == 0) {
            return 0;
        }
        lazySet(1);
        return 1;
    }

    @Override
    public final void dispose() {
        set(3);
    }

    @Override
    public final boolean isDisposed() {
        return get() == 3;
    }

    @Override
    public final boolean offer(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean isEmpty() {
        // Only state 1 holds a value that has not yet been polled.
        return get() != 1;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        // The value is returned only in state 1, and the move to state 3 makes later polls return
        // null.
        if (get() != 1) {
            return null;
        }
        lazySet(3);
        return this.value;
    }

    @Override
    public final void run() {
        // The compare-and-set from 0 lets the value be emitted at most once, even if run races
        // with fusion or disposal.
        if (get() == 0 && compareAndSet(0, 2)) {
            Observer observer = this.subscriber;
            observer.onNext(this.value);
            // onComplete is skipped if onNext disposed or cleared the subscription, since either
            // one moves the state to 3.
            if (get() == 2) {
                lazySet(3);
                observer.onComplete();
            }
        }
    }
}
