/*
 * Keeps the success callback as an untyped Object, fixed at construction, so users cast it to the
 * consumer type before calling it.
 */
package rxsingleops;

/**
 * Stands in for the package-private onSuccess field of RxJava 2's SingleDoOnSuccess: the consumer
 * that sees each value before downstream does.
 */
public final class DoOnSuccessSingle {
    public final Object onSuccessAction;

    public DoOnSuccessSingle(Object onSuccessAction) {
        this.onSuccessAction = onSuccessAction;
    }
}
