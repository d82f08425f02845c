/*
 * Bridges a Function0 to a CallbackToFutureAdapter future. run() checks the shared cancelled flag,
 * invokes the block, and completes the completer with its value or with whatever it threw.
 */
package work;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * The task WorkManager's executeAsync queues: unless the future was cancelled first, it runs the
 * block and completes the future with its result or its exception.
 */
public final class CompleterTask implements Runnable {
    public final AtomicBoolean cancelled;
    public final CallbackToFutureAdapter.Completer completer;
    public final Function0 block;

    public CompleterTask(AtomicBoolean cancelled, CallbackToFutureAdapter.Completer completer, Function0 block) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.block = block;
    }

    @Override
    public final void run() {
        // The flag is read once before the block starts; a cancel after this check does not stop
        // the block.
        if (this.cancelled.get()) {
            return;
        }
        try {
            this.completer.set(this.block.invoke());
        } catch (Throwable t) {
            this.completer.setException(t);
        }
    }
}
