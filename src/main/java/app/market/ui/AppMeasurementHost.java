package app.market.ui;

/** Measurement SDK host (not served); clock stamps logged events. */
public final class AppMeasurementHost {
    public Object clock;
}
