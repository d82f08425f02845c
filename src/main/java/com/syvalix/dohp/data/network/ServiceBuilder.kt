/*
 * Builds one Retrofit instance for the DNS settings server and hands out service proxies made from
 * it.
 */
package com.syvalix.dohp.data.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the DNS settings server. Its base URL can be set with the system property
 * "dns.example" (the stub server does so).
 */
object ServiceBuilder {
    /**
     * Created once, when the object is first touched, so the system property must be set before
     * the first buildService call to take effect.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("dns.example", "https://dns.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient())
        .build()

    fun <T> buildService(service: Class<T>): T = retrofit.create(service)
}
