/*
 * Retrofit callback for the search engine request. On success it writes the chosen engine number
 * to the default preferences, and on failure it only logs. Both methods run on the thread where
 * Retrofit delivers callbacks, which is the main thread on Android.
 */
package app.search;

import android.preference.PreferenceManager;
import android.util.Log;

import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.search.SearchEngineModel;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 12 is the splash screen's search engine request: the engine number the server picks is
 * kept under SEARCH_ENGINE in the default preferences. A failure keeps the stored choice.
 */
public final class SearchEngineCallback implements Callback {
    public final int kind;

    public SearchEngineCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // body() is null for an unsuccessful response, and a body of another type would throw
        // ClassCastException.
        SearchEngineModel model = (SearchEngineModel) response.body();
        // An unsuccessful response has no body, and a body without the key keeps the model's 1.
        if (model != null && model.getSearchEngine() != null) {
            // apply writes to disk in the background, so the callback does not block; the
            // application context keeps the preferences file the same for every caller.
            PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).edit()
                    .putInt("SEARCH_ENGINE", model.getSearchEngine()).apply();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Nothing is written, so the previously stored SEARCH_ENGINE value, if any, stays in
        // effect.
        Log.e("SearchEngine", "search engine request failed: " + t);
    }
}
