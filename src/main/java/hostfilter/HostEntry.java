/*
 * Immutable value naming one filtered host, compared against the url column.
 */
package hostfilter;

/** One host of a host-filter list: url is the host as stored in the hosts table. */
public final class HostEntry {
    public final String url;

    public HostEntry(String url) {
        this.url = url;
    }
}
