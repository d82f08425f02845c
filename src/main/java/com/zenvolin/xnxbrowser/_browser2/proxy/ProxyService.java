package com.zenvolin.xnxbrowser._browser2.proxy;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The proxy list, asked for by the splash screen through ProxyClient.
 */
public interface ProxyService {
    /**
     * The path is relative and resolves against ProxyClient's base URL.
     */
    @GET("xnx/proxies.json")
    Call<List<ProxyItem>> getProxies();
}
