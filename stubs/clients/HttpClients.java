// Stand-in for Ketch's internal holder of the OkHttp client its downloads use (Ketch is not served).
package clients;

import okhttp3.OkHttpClient;

public final class HttpClients {
    public static final HttpClients INSTANCE = new HttpClients();
    public volatile OkHttpClient client;

    private HttpClients() {
    }

    public void register(OkHttpClient httpClient) {
        this.client = httpClient;
    }
}
