package app.rx;

import io.reactivex.internal.operators.single.SingleObserveOn;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class SingleTransformed extends Single {
    public final Single source;
    public final Scheduler transformer;
    public final int kind;

    public SingleTransformed(Single source, Scheduler transformer, int kind) {
        super();
        this.kind = kind;
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (kind) {
            case 0: {
                Single wsl = new SingleObserveOn(source, transformer);
                wsl.subscribe(observer);
                break;
            }
            default: {
                // The observer receives parent before transformer.b runs, so it can dispose early.
                // The result is then handed to ef.a_2.c together with d.
                Single parent = new io.reactivex.internal.operators.single.SingleSubscribeOn(source, transformer);
                parent.subscribe(observer);
            }
        }
    }
}
