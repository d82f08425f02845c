/*
 * Shows a small native ad slot on the download screen, in a portrait or landscape layout chosen by
 * an XML attribute. After inflation, onFinishInflate finds the admob template, the
 * appLovinNativeAd container and the shimmer, and starts the shimmer. It then reads the download
 * native flags from AdSettingsReader. When the slot is enabled and not mediated, it builds an
 * AdLoader with the unit id from the stored settings JSON, and that loader's two listeners both
 * receive this view. updateVisibility stops the shimmer and hides whichever containers the current
 * flags leave unused.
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
import com.google.gson.Gson;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.ad.AdSetting;
import com.zenvolin.xnxbrowser._browser2.ad.AdSettingResponse;
import com.zenvolin.xnxbrowser._browser2.nativetemplate.TemplateView;

import app.startup.StyleableIds;

import adlistener.NativeAdLoadedListener;

import app.market.ui.AdMediaContent;

import config.AdSettingsReader;

/**
 * Native ad slot for the download screen, run by the download section of the settings.
 */
public final class NativeAdViewDownload extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;
    public TemplateView admobNativeAd;
    public FrameLayout appLovinNativeAd;
    public AdMediaContent holder;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Cleared in onDetachedFromWindow.
     */
    public NativeAd nativeAd;

    /**
     * Constructor used by layout inflation; it delegates with a zero default style attribute.
     */
    public NativeAdViewDownload(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NativeAdViewDownload(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // A true first attribute of StyleableIds.nativeAdViewAttrs picks the landscape small layout.
        // If it is absent or false, the portrait small layout is used.
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, StyleableIds.nativeAdViewAttrs, 0, 0);
        if (obtainStyledAttributes.getBoolean(0, false)) {
            View.inflate(getContext(), R.layout.admob_applovin_small_land, this);
        } else {
            View.inflate(getContext(), R.layout.admob_applovin_small, this);
        }
        // Recycling must come after the boolean is read, since a recycled TypedArray can no longer
        // be read.
        obtainStyledAttributes.recycle();
    }

    /**
     * Only forwards to the superclass, so a rotation neither reinflates nor switches between the
     * portrait and landscape layouts here.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The reference is dropped before the super call, so a view that is attached again holds
        // no ad from its earlier time in the window.
        nativeAd = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        admobNativeAd = findViewById(R.id.admobNativeAd);
        appLovinNativeAd = findViewById(R.id.appLovinNativeAd);
        shimmerLayout = findViewById(R.id.shimmer);

        // The shimmer is shown and started before any flag is checked, so it runs while a request
        // is pending, until updateVisibility hides it.
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
        }
        if (shimmerLayout != null) {
            shimmerLayout.startShimmer();
        }

        if (AdSettingsReader.getAdSetting().getDownload().getNative().isEnable()) {

            // With mediation on, no request is made and no container is hidden, so the shimmer
            // keeps running.
            if (AdSettingsReader.getAdSetting().getDownload().getNative().isMediation()) {
                // Mediation ads are not loaded by this view.
            } else {
                // admob Native

                VideoOptions videoOptions = new VideoOptions.Builder()
                        .build();

                Context context = getContext();
                // The ad unit id is read from the ad settings JSON kept in the default preferences.
                String adSettingsJson = PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
                        .getString("AD_SETTINGS", null);
                // Gson maps the stored JSON to AdSettingResponse, and only the download native id
                // is taken from it; the flags above come from AdSettingsReader.
                AdSettingResponse adSettingResponse = new Gson().fromJson(adSettingsJson, AdSettingResponse.class);
                AdSetting adSetting = adSettingResponse.getAdSetting();
                String adUnitId = adSetting.getDownload().getNative().getId();

                // A loaded ad goes to NativeAdLoadedListener and load events go to
                // NativeAdFailureListener, each given this view and its own int. The native
                // options carry the default VideoOptions built above.
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                        .forNativeAd(new NativeAdLoadedListener(this, 0))
                        .withAdListener(new NativeAdFailureListener(this, 1))
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                        .build();

                AdRequest adRequest = new AdRequest.Builder().build();

                // loadAd only starts the request; the results come back later through the two
                // listeners.
                adLoader.loadAd(adRequest);
            }
        } else {
            if (admobNativeAd != null) {
                admobNativeAd.setVisibility(View.GONE);
            }
            if (appLovinNativeAd != null) {
                appLovinNativeAd.setVisibility(View.GONE);
            }
            // Runs only when the download native flag is off, so updateVisibility hides the shimmer
            // and both containers.
            updateVisibility();
        }
    }

    /**
     * Always hides the shimmer, then picks containers from the download flags: if disabled, both
     * are hidden; with mediation, the admob template is hidden; otherwise the appLovinNativeAd
     * container is hidden. The flags are read at each call, so the result follows what
     * AdSettingsReader returns at that moment.
     */
    public final void updateVisibility() {
        if (shimmerLayout != null)
            shimmerLayout.setVisibility(View.GONE);
        if (!AdSettingsReader.getAdSetting().getDownload().getNative().isEnable()) {
            if (admobNativeAd != null) {
                admobNativeAd.setVisibility(View.GONE);
            }
            if (appLovinNativeAd != null) {
                appLovinNativeAd.setVisibility(View.GONE);
            }
            return;
        }
        // For example, enabled with mediation false leaves admobNativeAd as it is and hides only
        // appLovinNativeAd.
        if (AdSettingsReader.getAdSetting().getDownload().getNative().isMediation()) {
            if (admobNativeAd != null) {
                admobNativeAd.setVisibility(View.GONE);
            }
        } else if (appLovinNativeAd != null) {
            appLovinNativeAd.setVisibility(View.GONE);
        }
    }
}
