/*
 * Receives interstitial ad load results and stores each ad in the slot that kind selects. Kinds 0,
 * 1 and 2 write the fullScreenAd, backAd and exitAd fields of a BrowserActivity, and any other
 * kind writes a SplashActivity's interstitialAd. A failed load sets that same slot to null. Only
 * kind 0 attaches a BrowserFullScreenAdCallback to the loaded ad. For the splash kind, both a
 * success and a failure go on to start ProxyController on the splash activity.
 */
package app.browser;

import androidx.appcompat.app.AppCompatActivity;

import app.proxy.controller.ProxyController;
import app.proxy.model.ProxyMode;
import app.proxy.model.ProxyState;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
   /**
    * The activity must be a BrowserActivity for kinds 0 to 2 and a SplashActivity for any other
    * kind, or the casts below throw a ClassCastException.
    */
   public final AppCompatActivity activity;
   // Selects which ad slot of which activity receives the loaded ad
   public final int kind;

   public InterstitialLoadCallback(AppCompatActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError) {
      AppCompatActivity owner = this.activity;
      int slot = this.kind;
      Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
      switch (slot) {
         case 0:
            ((BrowserActivity)owner).fullScreenAd = null;
            break;
         case 1:
            super.onAdFailedToLoad(loadAdError);
            ((BrowserActivity)owner).backAd = null;
            break;
         case 2:
            super.onAdFailedToLoad(loadAdError);
            ((BrowserActivity)owner).exitAd = null;
            break;
         default:
            SplashActivity splashActivity = (SplashActivity)owner;
            splashActivity.interstitialAd = null;
            // Both proxy states lead to the same start call, so a failed ad load never keeps the
            // splash activity from starting the proxy.
            if (ProxyController.state == ProxyState.PROXY) {
               ProxyMode mode = ProxyMode.PROXY;
               ProxyController.start(splashActivity);
            } else {
               ProxyMode mode = ProxyMode.PROXY;
               ProxyController.start(splashActivity);
            }
      }
   }

   @Override
   public final void onAdLoaded(InterstitialAd interstitialAd) {
      AppCompatActivity owner = this.activity;
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            BrowserActivity browserActivity = (BrowserActivity)owner;
            browserActivity.fullScreenAd = interstitialAd;
            // Kind 0 of BrowserFullScreenAdCallback resumes this activity when the ad closes, and
            // clears fullScreenAd once the ad is shown.
            interstitialAd.setFullScreenContentCallback(new BrowserFullScreenAdCallback(browserActivity, 0));
            break;
         case 1:
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            // Kinds 1 and 2 forward to the base callback and attach no full-screen callback here.
            super.onAdLoaded(interstitialAd);
            ((BrowserActivity)owner).backAd = interstitialAd;
            break;
         case 2:
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            super.onAdLoaded(interstitialAd);
            ((BrowserActivity)owner).exitAd = interstitialAd;
            break;
         default:
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            SplashActivity splashActivity = (SplashActivity)owner;
            splashActivity.interstitialAd = interstitialAd;
            // The ad is stored before the proxy starts, so interstitialAd already holds it when
            // the start call runs.
            if (ProxyController.state == ProxyState.PROXY) {
               ProxyMode mode = ProxyMode.PROXY;
               ProxyController.start(splashActivity);
            } else {
               ProxyMode mode = ProxyMode.PROXY;
               ProxyController.start(splashActivity);
            }
      }
   }
}
