package app.market.ui;

import android.util.Log;

/** Measurement SDK service (not served): only its warning log is used. */
public class MeasurementService {
    public final Logger logger = new Logger();

    /** Throws if the component was never created. */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Logger {
        public final Channel warning = new Channel();
    }

    public static final class Channel {
        public void log(Object subject, String message) {
            Log.w("MeasurementService", message + ": " + subject);
        }
    }
}
