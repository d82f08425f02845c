/*
 * Observes the current inner source of a concat. Values go straight to the downstream observer,
 * while completion and errors are reported to the parent ConcatCoordinator, which is then drained.
 */
package reactive;

import atomics.AtomicThrowable;

import disposables.Disposable;

import app.rx2.ExceptionHelper;

import helpers.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observer;

public final class ConcatInnerObserver extends AtomicReference implements Observer {
    public final Observer downstream;
    public final ConcatCoordinator parent;

    public ConcatInnerObserver(Observer observer, ConcatCoordinator concatCoordinator) {
        this.downstream = observer;
        this.parent = concatCoordinator;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The disposable is stored in this reference through DisposableHelper.replace.
        DisposableHelper.replace(this, disposable);
    }

    @Override
    public final void onComplete() {
        ConcatCoordinator concatCoordinator = this.parent;
        // active is cleared before drain runs, so the drain sees no inner source in progress.
        concatCoordinator.active = false;
        concatCoordinator.drain();
    }

    @Override
    public final void onError(Throwable th) {
        ConcatCoordinator concatCoordinator = this.parent;
        AtomicThrowable atomicThrowable = concatCoordinator.errors;
        atomicThrowable.getClass();
        // Only when the error is accepted into the parent's errors is the current subscription
        // disposed and the parent drained; otherwise the error is passed to d_2.t.
        if (ExceptionHelper.addThrowable(atomicThrowable, th)) {
            concatCoordinator.current.dispose();
            concatCoordinator.active = false;
            concatCoordinator.drain();
            return;
        }
        com.bumptech.glide.d_2.t(th);
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }
}
