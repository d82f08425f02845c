package com.zenvolin.xnxbrowser.search;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Which search engine the server picks for new installs, asked for by the splash screen through
 * ApiClient.
 */
public interface SearchEngineService {
    /**
     * The path is relative and resolves against the Retrofit base URL.
     */
    @GET("xnx/search-engine.json")
    Call<SearchEngineModel> fetchSearchEngine();
}
