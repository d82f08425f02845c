/*
 * Feeds one source of a combine-latest coordinator. Each value replaces this source's slot in the
 * shared latest array, and once every slot is filled a snapshot row is queued and drain runs.
 * Completion and errors update the coordinator's done flag and error holder, cancel the other
 * sources when no more rows can come, and then drain. Every read and write of the array and
 * counters happens while holding the coordinator's monitor.
 */
package reactive;

import io.reactivex.internal.util.AtomicThrowable;

import io.reactivex.disposables.Disposable;

import app.rx2.ExceptionHelper;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;

/**
 * Observes the source at index for CombineCoordinator; the reference holds that source's upstream
 * disposable.
 */
public final class CombinerObserver extends AtomicReference implements Observer {
    public final CombineCoordinator parent;
    public final int index;

    public CombinerObserver(CombineCoordinator parent, int i) {
        this.parent = parent;
        this.index = i;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce stores the upstream only once; a second call disposes the new disposable and
        // reports a protocol violation.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onComplete() {
        boolean z;
        synchronized (this.parent) {
            Object[] objArr = this.parent.latest;
            // A null latest means the coordinator has already been cleared, so late signals are
            // ignored.
            if (objArr == null) {
                return;
            }
            Object obj = objArr[this.index];
            // A source that completes without ever emitting means no combination can be produced,
            // so the whole coordinator finishes and the other sources are cancelled.
            z = obj == null;
            // Otherwise the coordinator is done only once every source has completed.
            if (z || ++this.parent.completedCount == objArr.length) {
                this.parent.done = true;
            }
        }
        if (z) {
            this.parent.cancelInners();
        }
        this.parent.drain();
    }

    @Override
    public final void onError(Throwable th) {
        CombineCoordinator combineCoordinator = this.parent;
        AtomicThrowable atomicThrowable = combineCoordinator.errors;
        // Errors are collected (merged into a CompositeException) until errors is terminated;
        // later ones go to RxJavaPlugins.onError.
        if (ExceptionHelper.addThrowable(atomicThrowable, th)) {
            combineCoordinator.cancelInners();
            combineCoordinator.drain();
            return;
        }
        // Reached once errors has been terminated, so this error is sent to RxJavaPlugins instead
        // of the coordinator.
        io.reactivex.plugins.RxJavaPlugins.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        boolean z = false;
        CombineCoordinator combineCoordinator = this.parent;
        synchronized (combineCoordinator) {
            Object[] objArr2 = combineCoordinator.latest;
            // Values that arrive after latest has been cleared are dropped silently.
            if (objArr2 != null) {
                Object obj2 = objArr2[this.index];
                int i = combineCoordinator.filledCount;
                // filledCount counts the slots that have received their first value.
                if (obj2 == null) {
                    // For example, with three sources whose first values arrive from sources 0, 2
                    // and 1, filledCount rises to 1, 2 and 3, and that third value queues the
                    // first row.
                    i++;
                    combineCoordinator.filledCount = i;
                }
                // The slot is overwritten even before all slots are filled, so each source
                // contributes only its newest value.
                objArr2[this.index] = obj;
                // After all slots are filled, each onNext queues a clone, so later updates cannot
                // change rows already queued.
                if (i == objArr2.length) {
                    combineCoordinator.queue.offer(objArr2.clone());
                    z = true;
                }
            }
        }
        // drain runs only when a row was queued; before that, values simply wait in their slots.
        if (z) {
            combineCoordinator.drain();
        }
    }
}
