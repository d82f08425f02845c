/*
 * Shows a native ad slot for the home screen: the constructor inflates admob_applovin_small_land,
 * which holds an AdMob template view, a frame for mediated ads and a shimmer placeholder.
 * onFinishInflate finds these children, starts the shimmer and then reads the home native
 * settings. If the slot is enabled without mediation, it requests one native ad through an
 * AdLoader whose loaded and failed listeners are built with this view. If the slot is disabled, it
 * hides all three children.
 */
package com.zenvolin.xnxbrowser._browser2.adview;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.NativeAdFailureListener;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.ad.AdSetting;
import com.zenvolin.xnxbrowser._browser2.ad.AdSettingResponse;
import com.zenvolin.xnxbrowser._browser2.nativetemplate.TemplateView;

import config.AdSettingsReader;

import adlistener.NativeAdLoadedListener;

import app.market.ui.AdMediaContent;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

public final class NativeAdViewHomeLand extends FrameLayout {

    public static final int STABLE = 0;
    /**
     * Set in onFinishInflate, as is the frame below; if the layout lacks either one, the disabled
     * branch throws UninitializedPropertyAccessException.
     */
    public TemplateView admobNativeAdView;

    public FrameLayout mediatedNativeAdView;

    public ShimmerFrameLayout shimmerLayout;

    public AdMediaContent adMediaContent;
    public NativeAd nativeAd;

    /**
     * Passes a default style of 0, so inflation always happens in the three-argument constructor.
     */
    public NativeAdViewHomeLand(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.admobNativeAdView = (TemplateView) findViewById(R.id.admobNativeAd);
        this.mediatedNativeAdView = (FrameLayout) findViewById(R.id.appLovinNativeAd);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer);
        this.shimmerLayout = shimmerFrameLayout;
        // The shimmer is shown and animating before the settings are read, as a placeholder while
        // an ad may load; a layout without it is tolerated.
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        }
        ShimmerFrameLayout shimmerFrameLayout2 = this.shimmerLayout;
        if (shimmerFrameLayout2 != null) {
            shimmerFrameLayout2.startShimmer();
        }
        // With the slot enabled and mediation on, this method starts no request and changes no
        // visibility, so the shimmer keeps running.
        if (AdSettingsReader.getAdSetting().getHome().getNative().isEnable()) {
            if (!AdSettingsReader.getAdSetting().getHome().getNative().isMediation()) {
                VideoOptions videoOptions = new VideoOptions.Builder().build();
                Intrinsics.checkNotNullExpressionValue(videoOptions, "build(...)");
                Context context = getContext();
                // The ad unit id is parsed from the JSON under AD_SETTINGS in default shared
                // preferences, not taken from AdSettingsReader; if that key is missing, Gson
                // returns null and the check on the next line throws NullPointerException.
                AdSettingResponse adSettingResponse = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).getString("AD_SETTINGS", null), AdSettingResponse.class);
                Intrinsics.checkNotNullExpressionValue(adSettingResponse, "fromJson(...)");
                AdSetting adSetting = adSettingResponse.getAdSetting();
                Intrinsics.checkNotNullExpressionValue(adSetting, "getAdSetting(...)");
                String adsId = adSetting.getHome().getNative().getId();
                // Uses default video options and a default request; loadAd returns before the ad
                // arrives, and the outcome reaches the two listeners built with this view.
                AdLoader build = new AdLoader.Builder(context, adsId).forNativeAd(new NativeAdLoadedListener(this, 3)).withAdListener(new NativeAdFailureListener(this, 4)).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build()).build();
                Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                AdRequest build2 = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
                build.loadAd(build2);
                return;
            }
        } else {
            // Disabled slot: both ad views and the shimmer are set to GONE, which takes them out
            // of layout.
            TemplateView admobNativeAdView = this.admobNativeAdView;
            if (admobNativeAdView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("admobNativeAdView");
                throw null;
            }
            admobNativeAdView.setVisibility(View.GONE);
            FrameLayout frameLayout = this.mediatedNativeAdView;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediatedNativeAdView");
                throw null;
            }
            frameLayout.setVisibility(View.GONE);

            ShimmerFrameLayout shimmerFrameLayout3 = this.shimmerLayout;
            if (shimmerFrameLayout3 != null) {
                shimmerFrameLayout3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Attaches the inflated layout to this view, so its children exist by the time onFinishInflate
     * looks them up.
     */
    public NativeAdViewHomeLand(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(getContext(), R.layout.admob_applovin_small_land, this);
    }
}
