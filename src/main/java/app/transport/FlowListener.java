/*
 * A Netty future listener whose action is picked by the integer kind. Kind 0 logs and reports a
 * connection flow step's outcome, while any other kind closes a held channel and attaches a
 * listener for the given promise to that close. The target and arg fields are cast differently per
 * kind, so callers must pair them to match.
 */
package app.transport;

import io.netty.channel.ChannelPromise;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class FlowListener implements GenericFutureListener {

    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The argument order (target, kind, arg) differs from the field order.
     */
    public FlowListener(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    // kind 0: reports a connection flow step's outcome; otherwise closes the channel and completes the promise
    @Override
    public final void operationComplete(Future future) {
        switch (kind) {
            case 0: {
                ConnectionFlowStep step = (ConnectionFlowStep) target;
                FlowLogger logger = (FlowLogger) arg;
                // Outcome handling runs while holding step.lock, so it is serialized with any
                // other code synchronizing on that lock.
                synchronized (step.lock) {
                    if (future.isSuccess()) {
                        logger.info("ConnectionFlowStep succeeded");
                        step.listener.onSuccess(step);
                    } else {
                        logger.error("ConnectionFlowStep failed", future.cause());
                        step.fail(future.cause());
                    }
                }
                break;
            }
            // Every nonzero kind, negative ones included, lands here, and target must then be a
            // ChannelHolder or the cast throws.
            default: {
                ChannelHolder self = (ChannelHolder) target;
                ChannelPromise promise = (ChannelPromise) arg;
                // The promise is handled only once the channel's close future finishes.
                self.channel.close().addListener(new PromiseCloseListener(promise, 0));
                break;
            }
        }
    }
}
