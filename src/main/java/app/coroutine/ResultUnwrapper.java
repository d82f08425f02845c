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
        // b_2.D sees the result first; if it returns, the same object is passed back.
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
