package com.syvalix.dohp.data.network;

import com.syvalix.dohp.data.model.DnsSetting;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The tunnel's DNS settings, asked for by ProxyManager whenever the tunnel's status changes.
 */
public interface DnsInterface {
    /**
     * The path is relative and resolves against ServiceBuilder's base URL.
     */
    @GET("dohp/dns.json")
    Call<DnsSetting> fetchDnsSettings();
}
