/*
 * A Google Mobile Ads load callback serving five native ad view classes, where kind says which
 * concrete class view is. On each load it first checks that the view is still attached. It then
 * stores the ad and a fresh AdMediaContent on the view and fills one TemplateView through show.
 * The other slots are cleared either by the view's own method or by explicit hide calls. show and
 * hide both skip null views, so a layout without a given slot causes no error.
 */
package adlistener;

import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewDownload;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHistory;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHome;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewHomeLand;
import com.zenvolin.xnxbrowser._browser2.adview.NativeAdViewProxy;
import com.zenvolin.xnxbrowser._browser2.nativetemplate.TemplateView;

import app.market.ui.AdMediaContent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Puts a loaded native ad into the view that asked for it: kind 0 NativeAdViewDownload, 1
 * NativeAdViewHistory, 2 NativeAdViewHome, 3 NativeAdViewHomeLand, 4 NativeAdViewProxy. The view
 * keeps the ad, its template shows it, and the shimmer and the unused container are hidden. An ad
 * that arrives after its view left the window is destroyed instead.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The view the ad was requested for; each branch casts it, so kind must match its real class
     * or a ClassCastException follows.
     */
    public final Object view;
    /**
     * 0 to 3 pick their own branch; every other value falls to the NativeAdViewProxy branch.
     */
    public final int kind;

    public NativeAdLoadedListener(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // A detached view will not be shown, so the ad is freed at once and the view's fields stay
        // untouched.
        if (!((View) this.view).isAttachedToWindow()) {
            nativeAd.destroy();
            return;
        }
        // One new holder per load, stored on the view and also passed to the template's setStyles.
        AdMediaContent holder = new AdMediaContent();
        switch (this.kind) {
            case 0: {
                NativeAdViewDownload adView = (NativeAdViewDownload) this.view;
                adView.nativeAd = nativeAd;
                adView.holder = holder;
                show(adView.admobNativeAd, holder, nativeAd);
                // Kinds 0 and 1 leave hiding the other slots and the shimmer to the view itself.
                adView.updateVisibility();
                break;
            }
            case 1: {
                NativeAdViewHistory adView = (NativeAdViewHistory) this.view;
                adView.nativeAd = nativeAd;
                adView.holder = holder;
                show(adView.admobNativeAd, holder, nativeAd);
                adView.updateVisibility();
                break;
            }
            case 2: {
                NativeAdViewHome adView = (NativeAdViewHome) this.view;
                adView.nativeAd = nativeAd;
                adView.holder = holder;
                // The medium template sits in the placeholder loadAds shows from API 27 on.
                boolean medium = Build.VERSION.SDK_INT >= adView.sdkVersionThreshold;
                // Example: with sdkVersionThreshold at 27, an API 30 device fills
                // admobNativeAdMedium and hides admobNativeAd, while an API 26 device does the
                // reverse.
                show(medium ? adView.admobNativeAdMedium : adView.admobNativeAd, holder, nativeAd);
                hide(medium ? adView.admobNativeAd : adView.admobNativeAdMedium);
                // The appLovinNativeAd slot and the loading shimmer are hidden so only the filled
                // template remains.
                hide(adView.appLovinNativeAd);
                hide(adView.shimmerLayout);
                break;
            }
            case 3: {
                NativeAdViewHomeLand adView = (NativeAdViewHomeLand) this.view;
                adView.nativeAd = nativeAd;
                // This view and the proxy keep the holder in adMediaContent rather than holder.
                adView.adMediaContent = holder;
                show(adView.admobNativeAdView, holder, nativeAd);
                hide(adView.mediatedNativeAdView);
                hide(adView.shimmerLayout);
                break;
            }
            default: {
                NativeAdViewProxy adView = (NativeAdViewProxy) this.view;
                adView.nativeAd = nativeAd;
                adView.adMediaContent = holder;
                show(adView.admobNativeAdView, holder, nativeAd);
                // The proxy view decides itself which of its other slots to hide.
                adView.hideUnusedAdViews();
                break;
            }
        }
    }

    /**
     * Styles go in first, then the ad, then visibility, so the template is filled before it
     * appears; a null template means the layout has no such slot and nothing happens.
     */
    private static void show(TemplateView template, AdMediaContent holder, NativeAd nativeAd) {
        if (template != null) {
            template.setStyles(holder);
            template.populateNativeAd(nativeAd);
            template.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden slot takes no layout space.
     */
    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
