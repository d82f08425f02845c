/*
 * Builds a combine-latest Observable over the given sources: each subscription gets a new
 * CombineCoordinator, and source i is subscribed to inner observer i.
 */
package reactive;

import io.reactivex.functions.Function;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class CombineLatestSource extends Observable {
    public final ObservableSource[] sources;
    public final Function combiner;
    public final int bufferSize;

    public CombineLatestSource(int bufferSize, Function combineFunction, ObservableSource[] observableSources) {
        this.sources = observableSources;
        this.combiner = combineFunction;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ObservableSource[] sources = this.sources;
        int count = sources.length;
        // With no sources, the observer completes at once and nothing is emitted.
        if (count == 0) {
            observer.onSubscribe(EmptyDisposable.INSTANCE);
            observer.onComplete();
            return;
        }
        CombineCoordinator coordinator = new CombineCoordinator(observer, this.combiner, count, this.bufferSize);
        CombinerObserver[] inners = coordinator.inners;
        int length = inners.length;
        // The downstream gets the coordinator before any source is subscribed, so it can dispose
        // early.
        coordinator.downstream.onSubscribe(coordinator);
        for (int i = 0; i < length; i++) {
            // Stops subscribing the remaining sources once the coordinator is done or cancelled,
            // which an earlier source or the downstream may cause during subscription.
            if (coordinator.done || coordinator.cancelled) {
                return;
            }
            sources[i].subscribe(inners[i]);
        }
    }
}
