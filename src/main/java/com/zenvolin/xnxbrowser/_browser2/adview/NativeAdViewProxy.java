/*
 * Shows a native ad slot for the proxy screen, with the layout chosen by a styled boolean
 * attribute when the view is constructed. onFinishInflate finds the AdMob template view, the
 * mediated-ad frame and the shimmer, then shows and starts the shimmer as a placeholder. If the
 * proxy native slot is enabled without mediation, it requests an ad whose unit id is read from the
 * settings JSON in shared preferences. If the slot is disabled, it hides both ad views and calls
 * hideUnusedAdViews. hideUnusedAdViews hides the shimmer and reads the enable and mediation flags
 * again on each call.
 */
package com.zenvolin.xnxbrowser._browser2.adview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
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
import android.app.Activity;

import config.AdSettingsReader;

import app.startup.StyleableIds;

import adlistener.NativeAdLoadedListener;

import app.market.ui.AdMediaContent;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

public final class NativeAdViewProxy extends FrameLayout {

    public static final int STABLE = 0;

    /**
     * Found in onFinishInflate; a missing child stays null, and every use in this class checks for
     * null instead of throwing.
     */
    public TemplateView admobNativeAdView;

    public FrameLayout mediatedNativeAdView;

    public ShimmerFrameLayout shimmerLayout;

    public Activity profileActivity;

    public AdMediaContent adMediaContent;
    public NativeAd nativeAd;

    /**
     * Defaults the style to 0; the layout is chosen in the three-argument constructor.
     */
    public NativeAdViewProxy(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Hides the shimmer and whichever ad views the current settings do not use.
    public final void hideUnusedAdViews() {
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;

        // The shimmer is hidden whichever flags are set.
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(View.GONE);
        }

        // Disabled: both ad views are hidden. Enabled with mediation: only the AdMob template is
        // hidden and the mediated frame stays. Enabled without mediation: only the mediated frame
        // is hidden and the template stays.
        if (!AdSettingsReader.getAdSetting().getProxy().getNative().isEnable()) {
            TemplateView templateView = this.admobNativeAdView;
            if (templateView != null) {
                templateView.setVisibility(View.GONE);
            }

            FrameLayout frameLayout = this.mediatedNativeAdView;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        } else if (AdSettingsReader.getAdSetting().getProxy().getNative().isMediation()) {
            TemplateView admobNativeAdView = this.admobNativeAdView;
            if (admobNativeAdView != null) {
                admobNativeAdView.setVisibility(View.GONE);
                return;
            }
        } else {
            FrameLayout frameLayout = this.mediatedNativeAdView;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.admobNativeAdView = (TemplateView) findViewById(R.id.admobNativeAd);
        this.mediatedNativeAdView = (FrameLayout) findViewById(R.id.appLovinNativeAd);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer);
        this.shimmerLayout = shimmerFrameLayout;
        // The shimmer is shown and started first, and stays running unless a later branch or
        // caller hides it.
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
        }
        ShimmerFrameLayout shimmerFrameLayout2 = this.shimmerLayout;
        if (shimmerFrameLayout2 != null) {
            shimmerFrameLayout2.startShimmer();
        }
        // Enabled with mediation: no request is made here.
        if (AdSettingsReader.getAdSetting().getProxy().getNative().isEnable()) {
            if (!AdSettingsReader.getAdSetting().getProxy().getNative().isMediation()) {
                VideoOptions videoOptions = new VideoOptions.Builder().build();
                Intrinsics.checkNotNullExpressionValue(videoOptions, "build(...)");
                Context context = getContext();
                // The ad unit id comes from the proxy section of the JSON kept under AD_SETTINGS
                // in default shared preferences; with no stored value, Gson yields null and the
                // next check throws NullPointerException.
                AdSettingResponse adSettingResponse = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).getString("AD_SETTINGS", null), AdSettingResponse.class);
                Intrinsics.checkNotNullExpressionValue(adSettingResponse, "fromJson(...)");
                AdSetting adSetting = adSettingResponse.getAdSetting();
                Intrinsics.checkNotNullExpressionValue(adSetting, "getAdSetting(...)");
                // Loads one native ad with default video and request options; loadAd returns at
                // once, and the outcome goes to the listeners, each built with this view.
                AdLoader build = new AdLoader.Builder(context, adSetting.getProxy().getNative().getId()).forNativeAd(new NativeAdLoadedListener(this, 4)).withAdListener(new NativeAdFailureListener(this, 5)).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build()).build();
                Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                AdRequest build2 = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
                build.loadAd(build2);
            }
        } else {
            TemplateView admobNativeAdView = this.admobNativeAdView;
            if (admobNativeAdView != null) {
                admobNativeAdView.setVisibility(View.GONE);
            }

            FrameLayout frameLayout = this.mediatedNativeAdView;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }

            // This call hides the shimmer, which was set to VISIBLE above.
            hideUnusedAdViews();
        }
    }

    public NativeAdViewProxy(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null attributeSet is allowed and yields defaults, so index 0 then reads false.
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, StyleableIds.nativeAdViewProxyAttrs, 0, 0);

        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // True at index 0 of StyleableIds.nativeAdViewProxyAttrs selects
        // admob_applovin_small_land, otherwise admob_applovin_small; on both paths the TypedArray
        // is recycled only after the boolean has been read.
        if (obtainStyledAttributes.getBoolean(0, false)) {
            View.inflate(getContext(), R.layout.admob_applovin_small_land, this);
            obtainStyledAttributes.recycle();
            return;
        }

        View.inflate(getContext(), R.layout.admob_applovin_small, this);
        obtainStyledAttributes.recycle();
    }
}
