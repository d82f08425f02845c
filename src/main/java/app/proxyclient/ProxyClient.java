/*
 * Builds one shared Retrofit instance when the class is first loaded, using Gson conversion and a
 * default OkHttpClient.
 */
package app.proxyclient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the proxy-list server. Its base URL can be set with the system property
 * "proxy.example" (the stub server does so).
 */
abstract public class ProxyClient {

    static public final Retrofit retrofit;

    static {
        OkHttpClient httpClient = new OkHttpClient();

        // The property is read only once, at class load, so changing it later has no effect.
        // Retrofit also rejects a base URL that does not end in '/'.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("proxy.example", "https://proxy.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
    }
}
