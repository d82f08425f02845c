package com.zenvolin.xnxbrowser._browser2.ad;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoint that fetches the ad settings JSON, resolves it against the client's base URL
 * and parses it as an AdSettingResponse.
 */
public interface AdService {
    @GET("xnx/ad-live-new.json")
    Call<AdSettingResponse> getAdSettings();
}
