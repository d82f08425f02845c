package app.bridge;

import uf.b_2;
import uf.c_2;
import uf.d_2;

public final class ForwardingSubscriber extends b_2 {
    public final d_2 delegate;

    /**
     * The source must be a b_2; c casts it on every call.
     */
    public ForwardingSubscriber(d_2 source) {
        this.delegate = source;
    }

    @Override
    public final void c(c_2 observer) {
        ((b_2) this.delegate).b(observer);
    }
}
