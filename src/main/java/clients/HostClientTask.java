/*
 * Immutable record pairing a BrowserHost with an OkHttpClient and an int kind; it only holds them
 * in final fields for the code that runs the fetch.
 */
package clients;

import host.BrowserHost;

import okhttp3.OkHttpClient;

/** The fetch of a host's list with the given client; kind selects the request. */
public final class HostClientTask {
    public final BrowserHost host;
    public final int kind;
    public final OkHttpClient client;

    public HostClientTask(BrowserHost host, int kind, OkHttpClient client) {
        this.host = host;
        this.kind = kind;
        this.client = client;
    }
}
