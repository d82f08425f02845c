/*
 * Owns one session state, one logger and one event logger, each built with the host and returned
 * by its getter; event logging only writes verbose log lines.
 */
package app.market.ui;

import android.os.Bundle;
import android.util.Log;

/** Measurement SDK host (not served); clock stamps logged events. */
public final class AppMeasurementHost {
    public Object clock;
    /** The MeasurementService this host reports to. */
    public Object service;
    /**
     * Each is final and built once, so every getter call returns the same instance.
     */
    private final SessionState sessionState = new SessionState();
    private final MeasurementService.Logger logger = new MeasurementService.Logger();
    private final SessionEventLogger eventLogger = new SessionEventLogger();

    /** The stand-in runs session work on the caller's thread. */
    public void checkOnWorkerThread() {
    }

    /** Throws if no service was attached. */
    public void checkInitialized() {
        // service must be assigned first, else ensureInitialized throws IllegalStateException.
        MeasurementService.ensureInitialized(service);
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    public MeasurementService.Logger getLogger() {
        return logger;
    }

    public SessionEventLogger getEventLogger() {
        return eventLogger;
    }

    /** Session events and user properties; the stand-in only logs them. */
    public static final class SessionEventLogger {
        public void setUserProperty(long timestamp, Object value, String origin, String name) {
            // Values are joined by string concatenation, so a null value or origin prints as
            // "null".
            Log.v("AppMeasurementHost", "user property " + name + "=" + value + " (" + origin + ") at " + timestamp);
        }

        public void logEvent(String origin, String name, long timestamp, Bundle params) {
            Log.v("AppMeasurementHost", "event " + name + " " + params + " (" + origin + ") at " + timestamp);
        }
    }
}
