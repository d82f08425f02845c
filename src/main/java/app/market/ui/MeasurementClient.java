/*
 * Holds an optional service and hands out main-thread handlers for posting events.
 */
package app.market.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Measurement SDK client (not served): the service it reports to, if one was created, and the
 * handler logged events are posted on.
 */
public class MeasurementClient {
    public MeasurementService service;

    public Handler getScheduler() {
        // Each call builds a new Handler on the main looper.
        return new Handler(Looper.getMainLooper());
    }
}
