/*
 * Maps one success value to an Iterable and emits its items to an Observer, then completes.
 * Without fusion, onSuccess loops over the iterator itself, stopping when dispose sets cancelled;
 * with asynchronous fusion, it stores the iterator and sends one null onNext as a signal, and
 * downstream then pulls items through poll, isEmpty and clear.
 */
package app.rx;

import java.util.Iterator;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;

public final class IterableFlatMapObserver extends io.reactivex.internal.observers.BasicIntQueueDisposable implements SingleObserver {
    public final Observer downstream;
    public final io.reactivex.functions.Function mapper;

    public io.reactivex.disposables.Disposable upstream;

    public volatile Iterator iterator;

    public volatile boolean cancelled;

    public boolean fusionRequested;

    public IterableFlatMapObserver(Observer downstream, io.reactivex.functions.Function mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable d) {
        // Accepts the upstream only when DisposableHelper.validate allows it, and only then hands
        // this object to downstream.
        if (io.reactivex.internal.disposables.DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(Object t) {
        Iterator it;
        boolean itHasNext;
        Observer d = downstream;

        try {
            // A mapper failure, or a failure from the first hasNext, goes to onError before
            // anything is emitted.
            it = ((Iterable)mapper.apply(t)).iterator();
            itHasNext = it.hasNext();
        } catch (Throwable ex) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
            downstream.onError(ex);
            return;
        }

        // An empty Iterable completes at once with no onNext.
        if (!itHasNext) {
            d.onComplete();
            return;
        }

        // The iterator is stored before the null onNext so poll can reach it when downstream
        // drains during that call.
        if (fusionRequested) {
            iterator = it;
            d.onNext(null);
            d.onComplete();
            return;
        }

        for (;;) {
            if (cancelled) {
                break;
            }

            Object v;
            try {
                v = it.next();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                d.onError(ex);
                break;
            }

            d.onNext(v);

            // cancelled is checked again after each onNext, because downstream may dispose from
            // inside that call.
            if (cancelled) {
                break;
            }

            try {
                itHasNext = it.hasNext();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                d.onError(ex);
                break;
            }

            if (!itHasNext) {
                d.onComplete();
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        downstream.onError(e);
    }

    /**
     * Only asynchronous fusion (mode flag 2) is accepted; any other request gets none (0).
     */
    @Override
    public int requestFusion(int mode) {
        if ((mode & ASYNC) == 0) {
            return NONE;
        }
        fusionRequested = true;
        return ASYNC;
    }

    @Override
    public void dispose() {
        cancelled = true;
        // upstream is only set in onSubscribe, so dispose needs onSubscribe to have run first.
        upstream.dispose();
        upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    @Override
    public void clear() {
        iterator = null;
    }

    @Override
    public boolean isEmpty() {
        return iterator == null;
    }

    @Override
    public Object poll() {
        // Reads the volatile field once so the null check and the calls use the same iterator.
        // When the last item is taken the field is cleared, so isEmpty reports true and later
        // polls return null; a null item from the iterator throws.
        Iterator it = iterator;
        if (it != null) {
            Object v = it.next();
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(v, "The iterator returned a null value");
            if (!it.hasNext()) {
                iterator = null;
            }
            return v;
        }
        return null;
    }
}
