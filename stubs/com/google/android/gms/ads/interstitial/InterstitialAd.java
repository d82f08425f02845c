// Stand-in for Google Mobile Ads (not served): interstitial ads; a load hands out a placeholder ad, or
// reports "no fill" once a test has called MobileAds.setNoFill(true).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public abstract class InterstitialAd {
    /**
     * Context, ad unit id and request are ignored, unlike Google Mobile Ads.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.isNoFill()) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(new Placeholder());
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** The placeholder: showing it reports "shown", then, on the main looper, "dismissed". */
    static final class Placeholder extends InterstitialAd {
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Nothing is displayed, the activity is ignored and onAdImpression never fires, unlike
            // the library.
            FullScreenContentCallback shown = callback;
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
                new Handler(Looper.getMainLooper()).post(shown::onAdDismissedFullScreenContent);
            }
        }
    }
}
