/*
 * Relays terminal signals to a target chosen by constructor. Kind 0 wraps an o_2 target and lets
 * only the first onSuccess or onError through, then disposes the reference it held. Kind 1 reports
 * to an n_2 parent, passing a value straight on when the parent's count is zero or queueing it
 * otherwise.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import reactive.n_2;

import ye.o_2;

public final class SingleObserverAdapter extends AtomicReference implements af.b_2, o_2 {
    public final int kind;
    public final Object target;
    public SingleObserverAdapter(o_2 target) {
        super();
        this.kind = 0;
        this.target = target;
    }

    @Override
    public void a(af.b_2 d) {
        ef.a_2.d(this, d);
    }

    @Override
    public void onSuccess(Object t) {
        switch (kind) {
            case 0: {
                // The held reference is swapped for DISPOSED atomically, so a second signal finds
                // DISPOSED and is dropped; the old one is disposed after target is told, even if
                // target throws.
                if (get() != ef.a_2.DISPOSED) {
                    af.b_2 d = (af.b_2) getAndSet(ef.a_2.DISPOSED);
                    if (d != ef.a_2.DISPOSED) {
                        try {
                            ((o_2)target).onSuccess(t);
                        } finally {
                            if (d != null) {
                                d.dispose();
                            }
                        }
                    }
                }
                break;
            }
            default: {
                final var p = (n_2)target;

                p.b.c(this);

                of.c_2 q;
                // The fast path needs p's count at 0 and the compareAndSet to 1 to succeed; then t
                // goes to p.a without queueing.
                if (p.get() == 0 && p.compareAndSet(0, 1)) {
                    p.a.onNext(t);

                    boolean d = p.c.decrementAndGet() == 0;
                    q = (of.c_2)p.f.get();

                    // When p.c reaches 0 and no queued item is left, p.a gets the error that
                    // sf.a_2.b takes from p.d, or onComplete if there is none.
                    if (d && (q == null || q.isEmpty())) {
                        Throwable ex = sf.a_2.b(p.d);
                        if (ex != null) {
                            p.a.onError(ex);
                        } else {
                            p.a.onComplete();
                        }
                        return;
                    }

                    if (p.decrementAndGet() == 0) {
                        return;
                    }
                    p.c();
                    return;
                }
                AtomicReference ref = p.f;
                q = (of.c_2)ref.get();
                if (q == null) {
                    q = new of.c_2(ye.d_2.a);
                    Object o;
                    // The queue is created lazily; if another thread installs one first, the loop
                    // uses that one.
                    for (;;) {
                        if (ref.compareAndSet(null, q)) {
                            break;
                        }
                        o = ref.get();
                        if (o != null) {
                            q = (of.c_2)o;
                            break;
                        }
                    }
                }
                synchronized (q) {
                    q.offer(t);
                }
                p.c.decrementAndGet();
                // Only the caller that moves p's count from 0 goes on to p.c(); others return,
                // leaving their item queued.
                if (p.getAndIncrement() != 0) {
                    return;
                }
                p.c();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        switch (kind) {
            case 0: {
                if (get() != ef.a_2.DISPOSED) {
                    af.b_2 d = (af.b_2) getAndSet(ef.a_2.DISPOSED);
                    if (d != ef.a_2.DISPOSED) {
                        try {
                            ((o_2)target).onError(t);
                        } finally {
                            if (d != null) {
                                d.dispose();
                            }
                        }
                        return;
                    }
                }

                // An error arriving after the first terminal signal goes to
                // com.bumptech.glide.d_2.t instead of the target.
                com.bumptech.glide.d_2.t(t);
                break;
            }
            default: {
                final var p = (n_2)target;

                p.b.c(this);
                // Only when sf.a_2.a accepts t into p.d are p.g and p.b disposed and p.b() called;
                // otherwise t goes to com.bumptech.glide.d_2.t.
                boolean added = sf.a_2.a(p.d, t);
                if (added) {
                    p.g.dispose();
                    p.b.dispose();
                    p.c.decrementAndGet();
                    p.b();
                } else {
                    com.bumptech.glide.d_2.t(t);
                }
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0: return SingleObserverAdapter.class.getSimpleName() + "{" + super.toString() + "}";
            default: return super.toString();
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0: ef.a_2.a(this); break;
            default: ef.a_2.a(this); break;
        }
    }

    public SingleObserverAdapter(n_2 p) {
        super();
        this.kind = 1;
        this.target = p;
    }
}
