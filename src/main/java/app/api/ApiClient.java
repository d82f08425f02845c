package app.api;

import qi.g0_2;
import qi.h0_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

abstract public class ApiClient {

    static public final Retrofit retrofit;

    static {
        g0_2 magicNumber = new g0_2();

        h0_2 httpClient = new h0_2(magicNumber);

        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();

        }

}
