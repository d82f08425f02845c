/*
 * Delivers upstream events to the observer through the given scheduler, skipping the hop when that
 * scheduler is a trampoline.
 */
package reactive;

import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

import io.reactivex.internal.schedulers.TrampolineScheduler;

/**
 * Subscribes upstream through a worker of the given scheduler, passing prefetch on to
 * ObservableObserveOn.
 */
public final class ConvertingSource extends UpstreamSource {
    public final Scheduler scheduler;
    public final int prefetch;

    public ConvertingSource(Observable observable, Scheduler scheduler, int prefetch) {
        super(observable);
        this.scheduler = scheduler;
        this.prefetch = prefetch;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        Scheduler scheduler = this.scheduler;
        ObservableSource observableSource = this.upstream;
        // A trampoline scheduler runs work on the calling thread, so the upstream is subscribed
        // directly with no queue or prefetch.
        if (scheduler instanceof TrampolineScheduler) {
            observableSource.subscribe(observer);
            return;
        }
        // false means an error is delivered as soon as the worker sees it, without first draining
        // queued items.
        new ObservableObserveOn(observableSource, scheduler, false, this.prefetch).subscribe(observer);
    }
}
