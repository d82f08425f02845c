package app.rx2;


import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;

public abstract class ExceptionHelper {
    // Sentinel stored once no further throwables may be added.
    public static final Throwable TERMINATED;

    /**
     * Returns false once terminated, otherwise true after the throwable is stored. A second
     * throwable is combined with the stored one into a new CompositeException.
     */
    public static boolean addThrowable(AtomicReference atomicReference, Throwable th) {
        while (true) {
            Throwable th2 = (Throwable) atomicReference.get();
            if (th2 == TERMINATED) {
                return false;
            }
            Throwable th3 = th2 == null ? th : new CompositeException(th2, th);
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
        // Returns what was collected before termination, or TERMINATED itself if it was already
        // terminated.
        return th != TERMINATED ? (Throwable) atomicReference.getAndSet(TERMINATED) : th;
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
        TERMINATED = io.reactivex.internal.util.ExceptionHelper.TERMINATED;
    }
}
