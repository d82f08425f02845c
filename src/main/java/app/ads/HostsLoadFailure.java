/*
 * Passes its error straight to HostsLoadResult and adds no fields of its own.
 */
package app.ads;

/**
 * A hosts list load that failed with error.
 */
public final class HostsLoadFailure extends HostsLoadResult {
    public HostsLoadFailure(Throwable error) {
        super(error);
    }
}
