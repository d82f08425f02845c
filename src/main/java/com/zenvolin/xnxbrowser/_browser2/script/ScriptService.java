package com.zenvolin.xnxbrowser._browser2.script;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The page scripts the splash screen stores for the browser (DelegatingAdapter kind 11).
 */
public interface ScriptService {
    /**
     * The path is relative and resolves against ApiClient's base URL.
     */
    @GET("xnx/scripts.json")
    Call<List<Script>> getScripts();
}
