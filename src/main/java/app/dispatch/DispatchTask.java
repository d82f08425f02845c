/*
 * Retrofit callback for the splash screen's proxy list request. Retrofit calls exactly one of
 * onResponse or onFailure per call, and both end in goOn, so the splash moves on once whether the
 * request succeeds or not. target is the SplashActivity that started the request, and it serves as
 * the context for the preferences and the ad load.
 */
package app.dispatch;

import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.zenvolin.xnxbrowser._browser2.ad.AdSetting;
import com.zenvolin.xnxbrowser._browser2.ad.Interstitial_;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;

import java.util.List;

import app.browser.InterstitialLoadCallback;
import app.proxy.controller.ProxyController;
import config.AdSettingsReader;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 12 is the splash screen's proxy list request. The list is kept as JSON under PROXY_LIST in
 * the default preferences for the proxy screen; a failed request keeps the list stored before.
 * Either way the splash goes on: its interstitial is loaded when the splash section of the ad
 * settings enables one (InterstitialLoadCallback then starts ProxyController), otherwise
 * ProxyController starts at once.
 */
public final class DispatchTask implements Callback {
    public final Object target;
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // target must be a SplashActivity, or this cast throws.
        SplashActivity activity = (SplashActivity) this.target;
        // Retrofit gives a null body for a response outside 2xx, so an error status leaves the
        // stored list as it was.
        List proxies = (List) response.body();
        if (proxies != null) {
            // apply writes the preferences to disk asynchronously, so goOn does not wait on
            // storage.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("PROXY_LIST", new Gson().toJson(proxies)).apply();
        }
        goOn(activity);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.e("Splash", "proxy list request failed: " + t);
        goOn((SplashActivity) this.target);
    }

    private static void goOn(SplashActivity activity) {
        AdSetting adSetting = AdSettingsReader.getAdSetting();
        // Missing ad settings and a missing splash section both end as no interstitial, which
        // sends the splash straight on.
        Interstitial_ interstitial = adSetting != null && adSetting.getSplash() != null
                ? adSetting.getSplash().getInterstitial_() : null;
        // A mediated interstitial is not loaded by the splash.
        if (interstitial != null && Boolean.TRUE.equals(interstitial.isEnable())
                && !Boolean.TRUE.equals(interstitial.isMediation()) && interstitial.getId() != null) {
            // Only an enabled, non-mediated interstitial with an id gets here, for example
            // isEnable true with isMediation false or null; a null isEnable counts as off.
            InterstitialAd.load(activity, interstitial.getId(), new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(activity, 3));
        } else {
            ProxyController.start(activity);
        }
    }
}
