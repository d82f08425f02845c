/*
 * Contract for route planning. plan makes the next attempt, deferred plans wait in a queue, and
 * hasNext says whether another route remains after a failed connection. Each Plan runs its TCP
 * stage before its TLS stage, and each stage reports a ConnectResult. The Call ties the planner to
 * the request that it serves.
 */
package app.net;

import java.io.IOException;
import java.util.ArrayDeque;

import okhttp3.Call;

/** Plans the routes a call may connect over (OkHttp 5's internal RoutePlanner). */
public interface RouteSource {
    Call getCall();

    ArrayDeque<Plan> getDeferredPlans();

    Plan plan() throws IOException;

    boolean hasNext(PooledConnection failedConnection);

    /** One attempt: a TCP stage, then TLS and the rest. */
    interface Plan {
        boolean isReady();

        ConnectResult connectTcp();

        ConnectResult connectTlsEtc();

        PooledConnection handleSuccess();
    }

    /** The outcome of a stage: a plan to try next, a failure, or neither when the stage succeeded. */
    final class ConnectResult {
        public final Plan plan;
        public final Plan nextPlan;
        public final Throwable failure;

        public ConnectResult(Plan plan, Plan nextPlan, Throwable failure) {
            this.plan = plan;
            this.nextPlan = nextPlan;
            this.failure = failure;
        }
    }
}
