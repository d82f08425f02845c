/*
 * Collapses an ad slot when a native ad fails to load, with kind choosing which view class target
 * is and which of its parts are hidden. Success callbacks are left to AdListener's defaults, so
 * only failures change the screen. Every failure is logged first, whatever the kind. Hiding uses
 * GONE, so the emptied slot takes no room in the layout.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewDownload;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHistory;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHome;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHomeLand;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewProxy;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's listener for native ad loads (not part of the ads SDK). When no ad comes, the slot
 * of the view that asked collapses: kind 1 NativeAdViewDownload, 2 NativeAdViewHistory, 3
 * NativeAdViewHome, 4 NativeAdViewHomeLand, 5 NativeAdViewProxy. Kind 6 is the downloads list
 * (AllFilesFragment), which has no slot to hide; the failure is only logged.
 */
public final class NativeAdFailureListener extends AdListener {
    /**
     * Cast to the view class matching kind in onAdFailedToLoad; a wrong pairing throws
     * ClassCastException there.
     */
    public final Object target;
    public final int kind;

    public NativeAdFailureListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A null error throws NullPointerException here, before anything is logged or hidden.
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.e("NativeAd", "load failed (" + this.kind + "): " + loadAdError.getMessage());
        switch (this.kind) {
            case 1: {
                NativeAdViewDownload adView = (NativeAdViewDownload) this.target;
                // Once the ad view is gone, the slot recomputes its own visibility from its parts.
                hide(adView.admobNativeAd);
                adView.updateVisibility();
                break;
            }
            case 2: {
                NativeAdViewHistory adView = (NativeAdViewHistory) this.target;
                hide(adView.admobNativeAd);
                adView.updateVisibility();
                break;
            }
            case 3: {
                NativeAdViewHome adView = (NativeAdViewHome) this.target;
                // The home slot has two ad views, a second ad network's view, a shimmer and two
                // placeholders; all are hidden, so nothing is left waiting for an ad.
                hide(adView.admobNativeAd);
                hide(adView.admobNativeAdMedium);
                hide(adView.appLovinNativeAd);
                hide(adView.shimmerLayout);
                hide(adView.adPlaceHolderMedium);
                hide(adView.adPlaceHolderSmall);
                break;
            }
            case 4: {
                NativeAdViewHomeLand adView = (NativeAdViewHomeLand) this.target;
                hide(adView.admobNativeAdView);
                hide(adView.mediatedNativeAdView);
                hide(adView.shimmerLayout);
                break;
            }
            case 5: {
                NativeAdViewProxy adView = (NativeAdViewProxy) this.target;
                hide(adView.admobNativeAdView);
                // The proxy slot's other ad views are hidden by the view itself.
                adView.hideUnusedAdViews();
                break;
            }
            // Kind 6 and any unknown kind end here, so the log line is their only effect.
            default:
                break;
        }
    }

    private static void hide(View view) {
        // Views not present in the current layout may be null and are skipped.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
