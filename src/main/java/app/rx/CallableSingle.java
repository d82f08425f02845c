/*
 * Runs a Callable for each subscriber in one of two modes: kind 0 treats its result as a
 * SingleSource and subscribes the observer to it, and any other kind emits the result itself as
 * the success value.
 */
package app.rx;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class CallableSingle extends Single {
    public final Callable callable;
    public final int kind;

    public CallableSingle(Callable callable, int kind) {
        super();
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (kind) {
            case 0: {
                io.reactivex.SingleSource source;
                // Any failure, including a null source, is reported only after an empty disposable
                // is given, since an observer must get onSubscribe before onError.
                try {
                    Object value = callable.call();
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, "The singleSupplier returned a null SingleSource");
                    source = (io.reactivex.SingleSource)value;
                } catch (Throwable ex) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                    observer.onSubscribe(io.reactivex.internal.disposables.EmptyDisposable.INSTANCE);
                    observer.onError(ex);
                    return;
                }

                // The observer is handed straight to the returned source; this branch signals
                // nothing itself on success.
                source.subscribe(observer);
                break;
            }
            default: {
                Object v;

                // The disposable wraps an empty runnable, so disposing it only flips the flag that
                // the later checks read.
                io.reactivex.disposables.Disposable d = io.reactivex.disposables.Disposables.fromRunnable(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE);
                observer.onSubscribe(d);
                // d is checked before the call and again after it; when it reports true, the
                // observer gets no further signal, and a failure goes to RxJavaPlugins.onError.
                if (d.isDisposed()) {
                    return;
                }
                try {
                    v = callable.call();
                    // A null value becomes a NullPointerException and goes through the same error
                    // path.
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(v, "The callable returned a null value");
                } catch (Throwable ex) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                    if (!d.isDisposed()) {
                        observer.onError(ex);
                    } else {
                        io.reactivex.plugins.RxJavaPlugins.onError(ex);
                    }
                    return;
                }
                if (!d.isDisposed()) {
                    observer.onSuccess(v);
                }
            }
        }
    }
}
