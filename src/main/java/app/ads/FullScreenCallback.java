/*
 * A FullScreenContentCallback shared by two screens, where kind chooses target's type: 0 means a
 * SplashActivity and any other value an AppOpenLoadCallback. Dismissal and a failure to show both
 * lead to done, so the splash moves on, or the next ad loads, whether or not the ad appeared.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;

import app.browser.util.AppOpenAdManager;
import app.browser.util.AppOpenLoadCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 serves the splash screen's interstitial: once it is gone, or could not show, the splash
 * goes on to the browser. Kind 1 serves the app-open ad of an AppOpenLoadCallback's manager: once
 * it is gone, or could not show, the manager drops it and loads the next one.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final Object target;
    /**
     * Any value other than 0 takes the app-open path.
     */
    public final int kind;

    public FullScreenCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        done();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        done();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                // An interstitial shows once; the slot is free as soon as it is on screen.
                ((SplashActivity) this.target).interstitialAd = null;
                break;
            default:
                break;
        }
    }

    /**
     * Runs once per ad, either from dismissal or from a failure to show.
     */
    private void done() {
        switch (this.kind) {
            case 0:
                ((SplashActivity) this.target).showBrowser();
                break;
            default:
                AppOpenAdManager manager = ((AppOpenLoadCallback) this.target).manager;
                // The spent ad is cleared before loadAd so the manager does not offer it again.
                manager.appOpenAd = null;
                manager.loadAd();
                break;
        }
    }
}
