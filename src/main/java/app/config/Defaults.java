/*
 * Exposes one static ServiceFactory, built with the argument 16, for shared use.
 */
package app.config;

import app.heartbeat.ServiceFactory;

public abstract class Defaults {
    public static final ServiceFactory defaultCache = new ServiceFactory(16);
}
