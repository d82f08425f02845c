/*
 * Shares one run of a CallableSingle among all subscribers and replays its outcome. Subscribers
 * are kept in an array replaced by compare-and-set on each add or removal; the first subscriber
 * starts the source, and when the source ends the array is swapped for TERMINATED, so later
 * subscribers get the stored value or error at once.
 */
package app.rx;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class SingleCache extends Single implements SingleObserver {
    /**
     * EMPTY and TERMINATED are both zero-length but distinct, and are compared by identity: only
     * TERMINATED means the outcome is stored.
     */
    public static final ObserverDisposable[] EMPTY = new ObserverDisposable[0];
    public static final ObserverDisposable[] TERMINATED = new ObserverDisposable[0];

    public final CallableSingle source;

    public final AtomicInteger wip;

    public final AtomicReference observers;

    public Object value;
    public Throwable error;

    public SingleCache(CallableSingle source) {
        this.source = source;
        this.wip = new AtomicInteger();
        this.observers = new AtomicReference<>(EMPTY);
    }

    @Override
    public void subscribeActual(@NonNull SingleObserver observer) {
        ObserverDisposable d = new ObserverDisposable(observer, this);
        observer.onSubscribe(d);

        for (; ; ) {
            ObserverDisposable[] current = (ObserverDisposable[]) observers.get();
            if (current == TERMINATED) {
                Throwable ex = error;
                if (ex != null) {
                    observer.onError(ex);
                } else {
                    observer.onSuccess(value);
                }
                return;
            }

            int n = current.length;
            ObserverDisposable[] next = new ObserverDisposable[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = d;

            if (observers.compareAndSet(current, next)) {
                // If dispose ran before the add succeeded, its remove found nothing, so the entry
                // is removed here.
                if (d.get()) {
                    remove(d);
                }
                // wip is never decreased, so the source is subscribed once per instance, by the
                // first subscriber that gets added.
                if (wip.getAndIncrement() == 0) {
                    source.subscribe(this);
                }
                break;
            }
        }
    }

    public final void remove(ObserverDisposable d) {
        for (; ; ) {
            ObserverDisposable[] current = (ObserverDisposable[]) observers.get();
            int n = current.length;
            // A zero length covers both EMPTY and TERMINATED, so removal after the outcome is a
            // no-op.
            if (n == 0) {
                return;
            }
            int idx = -1;
            for (int i = 0; i < n; i++) {
                if (current[i] == d) {
                    idx = i;
                    break;
                }
            }
            if (idx < 0) {
                return;
            }

            ObserverDisposable[] next;
            if (n == 1) {
                next = EMPTY;
            } else {
                // Copies around the index: removing b from [a, b, c] copies a, then c into
                // position 1.
                next = new ObserverDisposable[n - 1];
                System.arraycopy(current, 0, next, 0, idx);
                System.arraycopy(current, idx + 1, next, idx, n - idx - 1);
            }

            if (observers.compareAndSet(current, next)) {
                break;
            }
        }
    }

    @Override
    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onSuccess(Object value) {
        // value is written before TERMINATED is published, so a subscriber that sees TERMINATED
        // reads the stored value.
        this.value = value;
        for (ObserverDisposable d : (ObserverDisposable[]) observers.getAndSet(TERMINATED)) {
            if (!d.get()) {
                d.observer.onSuccess(value);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        for (ObserverDisposable d : (ObserverDisposable[]) observers.getAndSet(TERMINATED)) {
            if (!d.get()) {
                d.observer.onError(e);
            }
        }
    }
}
