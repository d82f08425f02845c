/*
 * Kotlin continuation that, when resumed, rethrows a failed result and otherwise hands the resumed
 * value straight back; the given context is passed to the superclass.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

public final class ResultUnwrapperWithContext extends ContinuationImpl {
    public ResultUnwrapperWithContext(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
