/*
 * Small service object holding an enabled flag, a logger with warning and verbose channels, a
 * clock object and a session controller, all created with the service.
 */
package app.market.ui;

import android.util.Log;

/** Measurement SDK service (not served): only its warning log is used. */
public class MeasurementService {
    public final Logger logger = new Logger();
    public final Object clock = new Object();
    public boolean enabled;
    private final SessionController sessionController = new SessionController();

    public boolean isEnabled() {
        return enabled;
    }

    public SessionController getSessionController() {
        return sessionController;
    }

    /** Throws if the component was never created. */
    public static void ensureInitialized(Object component) {
        // Only null fails; any non-null object passes.
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Logger {
        public final Channel warning = new Channel();
        /**
         * Both channels are the same class, so verbose messages are also written at warning level.
         */
        public final Channel verbose = new Channel();
    }

    public static final class Channel {
        public void log(String message) {
            Log.w("MeasurementService", message);
        }

        /**
         * The subject follows the message: log(5, "late") writes "late: 5".
         */
        public void log(Object subject, String message) {
            Log.w("MeasurementService", message + ": " + subject);
        }
    }

    /** Ends the current session when it times out; the stand-in keeps no session. */
    public static final class SessionController {
        public void onSessionTimeout() {
        }
    }
}
