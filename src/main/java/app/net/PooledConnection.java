package app.net;

/** A connection made by a RouteSource plan (OkHttp 5's RealConnection; the served OkHttp is 4.12). */
public final class PooledConnection {
}
