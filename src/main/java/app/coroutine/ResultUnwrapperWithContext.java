package app.coroutine;

import ch.d_2;
import ch.i;

import eh.c_2;

import ia.b_2;

public final class ResultUnwrapperWithContext extends c_2 {
    public ResultUnwrapperWithContext(d_2 continuation, i context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b_2.D(obj);
        return obj;
    }
}
