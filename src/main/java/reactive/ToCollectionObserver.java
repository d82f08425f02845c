/*
 * Adds each item from an Observable to the given collection, and hands the filled collection to a
 * SingleObserver when the source completes, or passes the error on. dispose and isDisposed go
 * straight to the upstream disposable.
 */
package reactive;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Collection;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;

public final class ToCollectionObserver implements Observer, Disposable {
    public final SingleObserver downstream;
    public Collection collection;
    public Disposable upstream;

    public ToCollectionObserver(SingleObserver singleObserver, Collection collection) {
        this.downstream = singleObserver;
        this.collection = collection;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate accepts only the first upstream; a second one is disposed and not passed on.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        Collection result = this.collection;
        // The field is cleared before onSuccess, so this observer no longer holds the collection
        // after terminating.
        this.collection = null;
        this.downstream.onSuccess(result);
    }

    @Override
    public final void onError(Throwable th) {
        this.collection = null;
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        this.collection.add(obj);
    }
}
