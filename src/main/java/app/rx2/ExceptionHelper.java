package app.rx2;

import com.google.android.gms.internal.ads.t51;

import java.util.concurrent.atomic.AtomicReference;

import bf.b_2;

public abstract class ExceptionHelper {
    // Sentinel stored once no further throwables may be added.
    public static final t51 TERMINATED;

    /**
     * Returns false once terminated, otherwise true after the throwable is stored. A second
     * throwable is combined with the stored one into a new b_2.
     */
    public static boolean addThrowable(AtomicReference atomicReference, Throwable th) {
        while (true) {
            Throwable th2 = (Throwable) atomicReference.get();
            if (th2 == TERMINATED) {
                return false;
            }
            Throwable th3 = th2 == null ? th : new b_2(th2, th);
            // The compareAndSet is retried only while the reference still holds th2. Any other
            // change restarts from a fresh read.
            do {
                if (atomicReference.compareAndSet(th2, th3)) {
                    return true;
                }
            }
            while (atomicReference.get() == th2) ;
        }
    }

    public static Throwable terminate(AtomicReference atomicReference) {
        Throwable th = (Throwable) atomicReference.get();
        t51 t51Var = TERMINATED;
        // Returns what was collected before termination, or TERMINATED itself if it was already
        // terminated.
        return th != t51Var ? (Throwable) atomicReference.getAndSet(t51Var) : th;
    }

    /**
     * Errors are rethrown, never wrapped. Runtime exceptions pass through, and anything else is
     * wrapped.
     */
    public static RuntimeException toRuntimeException(Throwable th) {
        if (th instanceof Error) {
            throw ((Error) th);
        }
        if (th instanceof RuntimeException) {
            return (RuntimeException) th;
        }
        return new RuntimeException(th);
    }

    static {
        t51 t51Var = new t51("No further exceptions", 2);
        TERMINATED = t51Var;
    }
}
