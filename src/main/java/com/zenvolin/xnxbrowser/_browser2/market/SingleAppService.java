/*
 * Retrofit API that fetches one AppMarket by package name, either fixed in the path or passed as a
 * query. The leading slash makes both paths resolve from the host root.
 */
package com.zenvolin.xnxbrowser._browser2.market;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SingleAppService {

    @GET("/play/app.php?packageName=com.zenvolin.xnxbrowser")
    Call<AppMarket> getApps();


    @GET("/play/app.php")
    Call<AppMarket> getApp(@Query("packageName") String packageName);

}
