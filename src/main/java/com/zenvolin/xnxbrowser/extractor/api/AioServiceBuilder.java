/*
 * Creates one OkHttpClient and one Retrofit instance when the class loads, for a form-posting API
 * whose host and key are kept encrypted in default shared preferences. Each request passes first
 * through a body-level logging interceptor and then through a header interceptor that rereads and
 * decrypts the stored values. The base URL is therefore fixed at load time, while the headers
 * follow later preference changes. Callers get service proxies from the shared Retrofit through
 * INSTANCE.
 */
package com.zenvolin.xnxbrowser.extractor.api;

import android.preference.PreferenceManager;

import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.extractor.EncUtils;

import app.heartbeat.ServiceFactory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;


import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import kotlin.text.StringsKt;

public final class AioServiceBuilder {
    public static final AioServiceBuilder INSTANCE = new AioServiceBuilder();
    private static final HttpLoggingInterceptor interceptor;
    private static final OkHttpClient client;
    private static final Retrofit retrofit;

    static {
        // Loads the library that backs the native aioHost and aioKey declarations.
        System.loadLibrary("native-code");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptor = loggingInterceptor;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.followRedirects(true);
        clientBuilder.followSslRedirects(true);
        clientBuilder.retryOnConnectionFailure(true);
        // Logging is added before the header interceptor, so the logged request does not yet carry
        // the headers that interceptor adds.
        clientBuilder.addInterceptor(AioServiceBuilder.interceptor);
        // Adds the API host and key headers to every request.
        clientBuilder.addInterceptor(chain -> AioServiceBuilder.interceptChain(chain));
        clientBuilder.retryOnConnectionFailure(true);
        client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The host is read, trimmed and decrypted only once, and the result fixes the base URL for
        // the rest of the process.
        String host = PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).getString("AIO_HOST", null);
        String decryptedHost = EncUtils.decrypt(StringsKt.trim(host).toString());
        Retrofit built = retrofitBuilder.baseUrl("https://" + decryptedHost + "/").addConverterFactory(GsonConverterFactory.create()).client(AioServiceBuilder.client).build();
        retrofit = built;
    }

    private AioServiceBuilder() {
    }

    /**
     * Preferences are read again on each request, so changes to the stored values affect headers
     * without rebuilding the client.
     */
    private static Response interceptChain(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        ServiceFactory factory = BrowserApp.Companion;
        String value = PreferenceManager.getDefaultSharedPreferences(factory.getApp()).getString("AIO_HOST", null);
        // String.valueOf turns a null from decrypt into the text "null", so setting the header
        // does not fail on a null value.
        requestBuilder.header("x-rapidapi-host", String.valueOf(EncUtils.decrypt(StringsKt.trim(value).toString())));
        value = PreferenceManager.getDefaultSharedPreferences(factory.getApp()).getString("AIO_KEY", null);
        requestBuilder.header("x-rapidapi-key", String.valueOf(EncUtils.decrypt(StringsKt.trim(value).toString())));
        // The same AIO_KEY value is sent a second time, under the apikey header name.
        value = PreferenceManager.getDefaultSharedPreferences(factory.getApp()).getString("AIO_KEY", null);
        requestBuilder.header("apikey", String.valueOf(EncUtils.decrypt(StringsKt.trim(value).toString())));
        requestBuilder.header("Content-Type", "application/json");
        return chain.proceed(requestBuilder.build());
    }

    private native String aioHost();

    private native String aioKey();

    /**
     * Each call creates a new proxy from the shared Retrofit, and every proxy uses the one client
     * and its interceptors.
     */
    public final AioService aioBuildService() {
        Object object = AioServiceBuilder.retrofit.create(AioService.class);
        return (AioService)object;
    }

    public final <T> T buildService(Class<T> cls) {
        return AioServiceBuilder.retrofit.create(cls);
    }

    public final OkHttpClient getClient() {
        return AioServiceBuilder.client;
    }

    public final Retrofit getRetrofit() {
        return AioServiceBuilder.retrofit;
    }

    public interface AioService {
        /**
         * Posts the url as a form field to a path relative to the base URL, and Gson converts the
         * reply into AioResponse.
         */
        @POST("v1/social/autolink")
        @FormUrlEncoded
        retrofit2.Call<AioResponse> fetchAio(@Field("url") String url);
    }

}
