/*
 * Builds one shared Retrofit instance when the class loads, using a default OkHttp client and Gson
 * to convert bodies.
 */
package app.api;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

abstract public class ApiClient {

    static public final Retrofit retrofit;

    static {
        OkHttpClient httpClient = new OkHttpClient(new Builder());

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.example", "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        }

}
