package app.rx;

import java.util.Iterator;

import ye.j_2;
import ye.o_2;

public final class IterableFlatMapObserver extends hf.b_2 implements o_2 {
    public final j_2 downstream;
    public final com.google.android.material.button.a_2 mapper;

    public af.b_2 upstream;

    public volatile Iterator iterator;

    public volatile boolean cancelled;

    public boolean fusionRequested;

    public IterableFlatMapObserver(j_2 downstream, com.google.android.material.button.a_2 mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public final void a(af.b_2 d) {
        // Accepts the upstream only when ef.a_2.e allows it, and only then hands this object to
        // downstream.
        if (ef.a_2.e(upstream, d)) {
            upstream = d;
            downstream.a(this);
        }
    }

    @Override
    public void onSuccess(Object t) {
        Iterator it;
        boolean itHasNext;
        j_2 d = downstream;

        try {
            it = ((Iterable)mapper.apply(t)).iterator();
            itHasNext = it.hasNext();
        } catch (Throwable ex) {
            aj.e_2.r(ex);
            downstream.onError(ex);
            return;
        }

        // An empty iterable completes at once, with no onNext.
        if (!itHasNext) {
            d.onComplete();
            return;
        }

        // When fused, a single null onNext tells the consumer to pull items through poll.
        // Completion follows at once, so the consumer drains the stored iterator.
        if (fusionRequested) {
            iterator = it;
            d.onNext(null);
            d.onComplete();
            return;
        }

        // cancelled is checked before each next() and after each onNext, so dispose stops emission
        // between items.
        for (;;) {
            if (cancelled) {
                break;
            }

            Object v;
            try {
                v = it.next();
            } catch (Throwable ex) {
                aj.e_2.r(ex);
                d.onError(ex);
                break;
            }

            d.onNext(v);

            if (cancelled) {
                break;
            }

            try {
                itHasNext = it.hasNext();
            } catch (Throwable ex) {
                aj.e_2.r(ex);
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
        upstream = ef.a_2.DISPOSED;
        downstream.onError(e);
    }

    /**
     * Fusion is accepted whatever mode is requested.
     */
    @Override
    public int d(int mode) {
        fusionRequested = true;
        return 2;
    }

    @Override
    public void dispose() {
        // cancelled is set before upstream is disposed, so a running loop stops at its next check.
        cancelled = true;
        upstream.dispose();
        upstream = ef.a_2.DISPOSED;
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
        // Clears the iterator after its last item, so isEmpty turns true; a null item fails the
        // check below.
        Iterator it = iterator;
        if (it != null) {
            Object v = it.next();
            ff.f_2.b(v, "The iterator returned a null value");
            if (!it.hasNext()) {
                iterator = null;
            }
            return v;
        }
        return null;
    }
}
