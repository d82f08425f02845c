package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.ResultKt;

public final class ResultUnwrapper extends RestrictedContinuationImpl {
    public ResultUnwrapper(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows a failure; otherwise the same object is passed back.
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
