package app.rx;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * Picks an RxJava operator at subscription time: kind 0 wraps the source in SingleFlatMap, so the
 * mapper returns another Single to subscribe to, and any other kind wraps it in SingleMap, which
 * emits the mapper's result directly. A new operator is built for each subscriber.
 */
public final class SingleMapped extends Single {
    public final Single source;
    public final io.reactivex.functions.Function mapper;
    public final int kind;
    public SingleMapped(Single source, io.reactivex.functions.Function mapper, int kind) {
        super();
        this.kind = kind;
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (kind) {
            case 0: {
                new SingleFlatMap(source, mapper).subscribe(observer);
                break;
            }
            default: {
                new SingleMap(source, mapper).subscribe(observer);
                break;
            }
        }
    }
}
