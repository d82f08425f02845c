/*
 * Coordinates a combine-latest operation: one CombinerObserver per source index, a queue of
 * Object[] rows, and a drain loop that turns each row into a combined value for the downstream
 * observer. The AtomicInteger value counts pending drain requests, so only the caller that raises
 * it from 0 runs the loop while other callers just add work. Errors gather in errors, and done
 * together with an empty queue ends the stream. dispose and the loop share cancelled, and
 * whichever one owns the counter clears the queue.
 */
package reactive;

import io.reactivex.internal.util.AtomicThrowable;

import io.reactivex.disposables.Disposable;

import app.rx2.ExceptionHelper;

import io.reactivex.functions.Function;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.queue.SpscLinkedArrayQueue;

import io.reactivex.Observer;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.functions.ObjectHelper;

public final class CombineCoordinator extends AtomicInteger implements Disposable {
    public final Observer downstream;
    public final Function combiner;
    public final CombinerObserver[] inners;
    public Object[] latest;
    public final SpscLinkedArrayQueue queue;
    public volatile boolean done;
    public final AtomicThrowable errors = new AtomicThrowable();
    public volatile boolean cancelled;
    public int filledCount;
    public int completedCount;

    public CombineCoordinator(Observer observer, Function combineFunction, int count, int bufferSize) {
        this.downstream = observer;
        this.combiner = combineFunction;
        this.latest = new Object[count];
        CombinerObserver[] observers = new CombinerObserver[count];
        for (int index = 0; index < count; index++) {
            observers[index] = new CombinerObserver(this, index);
        }
        this.inners = observers;
        this.queue = new SpscLinkedArrayQueue(bufferSize);
    }

    /**
     * Disposes each inner observer so no source delivers further values.
     */
    public final void cancelInners() {
        for (CombinerObserver observer : this.inners) {
            DisposableHelper.dispose(observer);
        }
    }

    /**
     * latest is nulled while holding this coordinator's monitor, then the queue is emptied.
     */
    public final void clearQueue(SpscLinkedArrayQueue spscQueue) {
        synchronized (this) {
            this.latest = null;
        }
        spscQueue.clear();
    }

    public final void drain() {
        // Only the caller that moves the counter from 0 drains; a concurrent call just raises the
        // counter, and the running loop picks up its work.
        if (getAndIncrement() == 0) {
            SpscLinkedArrayQueue spscQueue = this.queue;
            Observer observer = this.downstream;
            int i = 1;
            while (!this.cancelled) {
                // A recorded error ends the stream at once, ahead of any rows still queued.
                if (this.errors.get() != null) {
                    cancelInners();
                    clearQueue(spscQueue);
                    observer.onError(ExceptionHelper.terminate(this.errors));
                    return;
                }
                // done is read before polling, so a row queued before completion is still emitted
                // rather than lost.
                boolean z = this.done;
                Object[] objArr = (Object[]) spscQueue.poll();
                boolean empty = objArr == null;
                if (z && empty) {
                    clearQueue(spscQueue);
                    Throwable terminate = ExceptionHelper.terminate(this.errors);
                    if (terminate == null) {
                        observer.onComplete();
                        return;
                    } else {
                        observer.onError(terminate);
                        return;
                    }
                } else if (empty) {
                    // Subtracts the requests handled so far: a counter of 3 minus 1 leaves 2, so
                    // the loop runs again with i = 2, and the next empty pass subtracts 2, reaches
                    // 0 and exits.
                    int addAndGet = addAndGet(-i);
                    if (addAndGet != 0) {
                        i = addAndGet;
                    } else {
                        return;
                    }
                } else {
                    Object apply;
                    try {
                        // A combiner that throws or returns null fails the whole stream: the
                        // inners are cancelled, the queue is cleared and the error goes
                        // downstream.
                        apply = this.combiner.apply(objArr);
                        ObjectHelper.requireNonNull(apply, "The combiner returned a null value");
                    } catch (Throwable th) {
                        Exceptions.throwIfFatal(th);
                        ExceptionHelper.addThrowable(this.errors, th);
                        cancelInners();
                        clearQueue(spscQueue);
                        observer.onError(ExceptionHelper.terminate(this.errors));
                        return;
                    }
                    observer.onNext(apply);
                }
            }
            // Reached only when the coordinator was cancelled while this loop owned the counter,
            // so the loop clears the state that dispose skipped.
            clearQueue(spscQueue);
        }
    }

    @Override
    public final void dispose() {
        if (!this.cancelled) {
            this.cancelled = true;
            cancelInners();
            // If a drain is running, it sees cancelled and clears the queue itself.
            if (getAndIncrement() == 0) {
                clearQueue(this.queue);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.cancelled;
    }
}
