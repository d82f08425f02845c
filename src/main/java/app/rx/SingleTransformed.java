package app.rx;

import io.reactivex.internal.operators.single.SingleObserveOn;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

/**
 * Builds a scheduler operator around the source for each subscriber: kind 0 uses SingleObserveOn,
 * so results are delivered on the scheduler, while any other kind uses SingleSubscribeOn.
 */
public final class SingleTransformed extends Single {
    public final Single source;
    public final Scheduler scheduler;
    public final int kind;

    public SingleTransformed(Single source, Scheduler scheduler, int kind) {
        super();
        this.kind = kind;
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(SingleObserver observer) {
        switch (kind) {
            case 0: {
                // The source is still subscribed on the caller's thread here; only the signals
                // move to the scheduler.
                new SingleObserveOn(source, scheduler).subscribe(observer);
                break;
            }
            default: {
                // Other kinds subscribe through SingleSubscribeOn on the scheduler.
                Single parent = new io.reactivex.internal.operators.single.SingleSubscribeOn(source, scheduler);
                parent.subscribe(observer);
            }
        }
    }
}
