/*
 * Retrofit API whose single GET loads the market list as AppMarket objects, under the client's
 * base URL.
 */
package com.zenvolin.xnxbrowser._browser2.market;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MarketService {

    @GET("xnx/play/index.php")
    Call<List<AppMarket>> getApps();

}
