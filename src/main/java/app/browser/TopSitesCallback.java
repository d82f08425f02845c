/*
 * Retrofit callback for the top-sites request, holding the activity so a good answer can be handed
 * to its topSiteAdapter. onResponse checks status and body before touching the grid, and onFailure
 * only logs.
 */
package app.browser;

import android.util.Log;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSite;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSiteAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the top sites fetched for the home page and puts them into the home page's grid. A
 * failed or empty answer leaves the grid as it was.
 */
public final class TopSitesCallback implements Callback<List<TopSite>> {
    public final BrowserActivity activity;

    public TopSitesCallback(BrowserActivity browserActivity) {
        // A missing activity makes this throw at once, before any request answer arrives.
        Intrinsics.checkNotNullParameter(browserActivity, "activity");
        this.activity = browserActivity;
    }

    @Override
    public final void onResponse(Call<List<TopSite>> call, Response<List<TopSite>> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit leaves body() null for a non-2xx answer, which the check below covers.
        List<TopSite> sites = response.body();
        if (!response.isSuccessful() || sites == null || sites.isEmpty()) {
            // Bad status, missing body and empty list share one log line that records the HTTP
            // code.
            Log.e("LOG", "top sites: no sites, code " + response.code());
            return;
        }
        TopSiteAdapter adapter = this.activity.topSiteAdapter;
        // The grid is built with the home page; before that there is nothing to fill.
        if (adapter != null) {
            adapter.addSites(sites);
        }
    }

    @Override
    public final void onFailure(Call<List<TopSite>> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network failures and failures to convert the body arrive here; the grid is left as it is
        // and nothing retries.
        Log.e("LOG", "top sites: " + t.getMessage());
    }
}
