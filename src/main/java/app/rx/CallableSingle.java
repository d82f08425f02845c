package app.rx;

import java.util.concurrent.Callable;

import ye.n_2;
import ye.o_2;

public final class CallableSingle extends n_2 {
    public final Callable callable;
    public final int kind;

    public CallableSingle(Callable callable, int kind) {
        super();
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final void f(o_2 observer) {
        // Kind 0 calls the callable for a source and subscribes the observer to it; any other kind
        // emits the callable's result itself.
        switch (kind) {
            case 0: {
                n_2 source;
                try {
                    Object value = callable.call();
                    ff.f_2.b(value, "The singleSupplier returned a null SingleSource");
                    source = (n_2)value;
                } catch (Throwable ex) {
                    aj.e_2.r(ex);
                    // The observer must receive a disposable before onError, so INSTANCE is passed
                    // first.
                    observer.a(ef.b_2.INSTANCE);
                    observer.onError(ex);
                    return;
                }

                source.e(observer);
                break;
            }
            default: {
                ff.d_2 identity = ff.f_2.b;
                Object v;

                af.c_2 d = new af.c_2(identity);
                observer.a(d);
                // d is checked before the call and again after it; when it reports true, the
                // observer gets no further signal, and a failure goes to com.bumptech.glide.d_2.t.
                if (d.b()) {
                    return;
                }
                try {
                    v = callable.call();
                    ff.f_2.b(v, "The callable returned a null value");
                } catch (Throwable ex) {
                    aj.e_2.r(ex);
                    if (!d.b()) {
                        observer.onError(ex);
                    } else {
                        com.bumptech.glide.d_2.t(ex);
                    }
                    return;
                }
                if (!d.b()) {
                    observer.onSuccess(v);
                }
            }
        }
    }
}
