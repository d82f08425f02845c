package app.bridge;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

public final class ForwardingSubscriber extends Completable {
    public final CompletableSource delegate;

    /**
     * The source must be a Completable; subscribeActual casts it on every call.
     */
    public ForwardingSubscriber(CompletableSource source) {
        this.delegate = source;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        ((Completable) this.delegate).subscribe(observer);
    }
}
