/*
 * Reacts to full-screen interstitial events for a browser activity, with kind choosing between two
 * behaviours. Kind 0 is the callback attached to the activity's fullScreenAd: on dismiss it
 * resumes the activity, on a show failure it only null-checks the error, and once the ad is shown
 * it clears fullScreenAd. Any other kind calls onAdClosed on dismiss or on failure, clears backAd
 * once shown, and forwards each event to the base callback.
 */
package app.browser;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserFullScreenAdCallback extends FullScreenContentCallback {
   // Selects which of the activity's interstitial ads this callback serves
   public final int kind;
   public final BrowserActivity activity;

   public BrowserFullScreenAdCallback(BrowserActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      switch (this.kind) {
         case 0:
            this.activity.resumeAfterAd();
            break;
         default:
            this.activity.onAdClosed();
            super.onAdDismissedFullScreenContent();
      }
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(adError, "adError");
            break;
         default:
            Intrinsics.checkNotNullParameter(adError, "adError");
            this.activity.onAdClosed();
            super.onAdFailedToShowFullScreenContent(adError);
      }
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      switch (this.kind) {
         case 0:
            // Dropping the reference once the ad is displayed leaves the slot null until a later
            // load fills it again.
            this.activity.fullScreenAd = null;
            break;
         default:
            this.activity.backAd = null;
            super.onAdShowedFullScreenContent();
      }
   }
}
