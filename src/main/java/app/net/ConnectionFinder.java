/*
 * Contract for getting a connection from a route planner; execute may throw IOException while
 * connecting.
 */
package app.net;

import java.io.IOException;

/** Finds a connection by trying its planner's routes (OkHttp 5's internal ExchangeFinder). */
public interface ConnectionFinder {
    PooledConnection execute() throws IOException;

    RouteSource getPlanner();
}
