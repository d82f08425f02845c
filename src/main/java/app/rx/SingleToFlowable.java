package app.rx;

import io.reactivex.Single;

public enum SingleToFlowable implements io.reactivex.functions.Function {
    INSTANCE;

    @Override
    public Object apply(Object p) {
        Single single = (Single)p;
        return new io.reactivex.internal.operators.single.SingleToFlowable(single);
    }
}
