/*
 * Completion handler that copies a Deferred's outcome into a CallbackToFutureAdapter completer, so
 * the future built on that completer finishes when the job does.
 */
package c1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

/**
 * Stand-in for the private completion lambda of androidx's Deferred.asListenableFuture: when the
 * job ends, settles the completer with its value, its cancellation or its failure.
 */
public final class CompletionBridge implements Function1<Throwable, Unit> {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;
    public final Deferred job;

    public CompletionBridge(CallbackToFutureAdapter.Completer completer, int kind, Deferred job) {
        this.completer = completer;
        this.kind = kind;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // A null cause means the job completed normally, so getCompleted returns its value without
        // waiting.
        if (cause == null) {
            completer.set(job.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
