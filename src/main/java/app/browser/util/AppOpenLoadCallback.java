/*
 * Receives the result of AppOpenAdManager.loadAd and, on success, stores the ad and its load time
 * in the manager that created it, then attaches a FullScreenCallback to the ad.
 */
package app.browser.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.FullScreenCallback;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onAdLoaded(AppOpenAd obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        AppOpenAdManager appOpenAdManager = manager;
        appOpenAdManager.appOpenAd = appOpenAd;
        // Stamped right after the ad is stored; loadAd and onStart measure the ad's age from this
        // value.
        appOpenAdManager.loadTimeMillis = new Date().getTime();
        FullScreenCallback contentCallback = new FullScreenCallback(this, 1);
        appOpenAdManager.appOpenAd.setFullScreenContentCallback(contentCallback);
    }
}
