/*
 * Abstract event logger: subclasses implement logEventInternal, and measurementHost is an untyped
 * public field for them.
 */
package app.market.ui;

import android.os.Bundle;

/** Measurement SDK event logger (not served); measurementHost is its AppMeasurementHost. */
public abstract class AppComponent {
    public Object measurementHost;

    public abstract void logEventInternal(String origin, String name, Bundle params, boolean a, boolean b, long timestamp);
}
