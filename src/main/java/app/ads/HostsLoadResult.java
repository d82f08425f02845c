/*
 * Open to subclasses; error is set once at construction and never changes.
 */
package app.ads;

/**
 * The outcome of loading the ad-block hosts list: error is null when the load worked.
 */
public class HostsLoadResult {
    public final Throwable error;

    public HostsLoadResult(Throwable error) {
        this.error = error;
    }
}
