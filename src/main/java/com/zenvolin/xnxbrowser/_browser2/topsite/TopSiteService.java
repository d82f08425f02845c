/*
 * Retrofit call that fetches the top-site list from a path at the base URL's host root.
 */
package com.zenvolin.xnxbrowser._browser2.topsite;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TopSiteService {
    @GET("/xnx/topsites-wa.json")
    Call<List<TopSite>> fetchTopSites();
}
