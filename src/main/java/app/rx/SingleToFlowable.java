package app.rx;

import io.reactivex.Single;

/**
 * Stateless singleton Function that turns each given Single into a Flowable through
 * SingleToFlowable.
 */
public enum SingleToFlowable implements io.reactivex.functions.Function {
    INSTANCE;

    @Override
    public Object apply(Object p) {
        return new io.reactivex.internal.operators.single.SingleToFlowable((Single) p);
    }
}
