package app.coroutine;

import ch.d_2;

import eh.g_2;

import ia.b_2;

public final class ResultUnwrapper extends g_2 {
    public ResultUnwrapper(d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // b_2.D sees the result first; if it returns, the same object is passed back.
        b_2.D(obj);
        return obj;
    }
}
