/*
 * Runs a small native ad slot for the history screen, driven by the history section of the ad
 * settings. It inflates the portrait or landscape small layout according to a boolean XML
 * attribute. onFinishInflate finds the template, the appLovinNativeAd container and the shimmer,
 * and starts the shimmer. When the history native flag is on without mediation, it requests an ad
 * through an AdLoader whose listeners receive this view. updateVisibility stops the shimmer and
 * hides the containers the flags do not use.
 */
package com.zenvolin.xnxbrowser._browser2.adview;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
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

public final class NativeAdViewHistory extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;
    public TemplateView admobNativeAd;
    public FrameLayout appLovinNativeAd;
    public AdMediaContent holder;
    public ShimmerFrameLayout shimmerLayout;
    public NativeAd nativeAd;

    /**
     * Constructor used by layout inflation; it delegates with a zero default style attribute.
     */
    public NativeAdViewHistory(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NativeAdViewHistory(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The first entry of StyleableIds.nativeAdViewAttrs, false when absent, chooses
        // admob_applovin_small_land over admob_applovin_small. The array is recycled once the
        // value has been read.
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, StyleableIds.nativeAdViewAttrs, 0, 0);
        if (obtainStyledAttributes.getBoolean(0, false)) {
            View.inflate(getContext(), R.layout.admob_applovin_small_land, this);
        } else {
            View.inflate(getContext(), R.layout.admob_applovin_small, this);
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        admobNativeAd = findViewById(R.id.admobNativeAd);
        appLovinNativeAd = findViewById(R.id.appLovinNativeAd);
        shimmerLayout = findViewById(R.id.shimmer);

        // The shimmer starts before the flags are read, so it shows during a pending request until
        // updateVisibility hides it.
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
        }
        if (shimmerLayout != null) {
            shimmerLayout.startShimmer();
        }

        if (AdSettingsReader.getAdSetting().getHistory().getNative().isEnable()) {

            // With mediation on, nothing is requested here and the shimmer keeps running.
            if (AdSettingsReader.getAdSetting().getHistory().getNative().isMediation()) {
                // Mediation ads are not loaded by this view.
            } else {
                // admob Native

                Context context = getContext();
                // The ad unit id is read from the ad settings JSON kept in the default preferences.
                String adSettingsJson = PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
                        .getString("AD_SETTINGS", null);
                // Only the history native id is taken from the stored JSON, which is parsed again
                // on each inflation; the flags come from AdSettingsReader.
                AdSettingResponse adSettingResponse = new Gson().fromJson(adSettingsJson, AdSettingResponse.class);
                AdSetting adSetting = adSettingResponse.getAdSetting();
                String adUnitId = adSetting.getHistory().getNative().getId();

                // Unlike the download slot, no NativeAdOptions are set, so the SDK defaults apply.
                // Both listeners get this view and their own int.
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                        .forNativeAd(new NativeAdLoadedListener(this, 1))
                        .withAdListener(new NativeAdFailureListener(this, 2)).build();

                AdRequest adRequest = new AdRequest.Builder().build();

                adLoader.loadAd(adRequest);
            }
        } else {
            if (admobNativeAd != null) {
                admobNativeAd.setVisibility(View.GONE);
            }
            if (appLovinNativeAd != null) {
                appLovinNativeAd.setVisibility(View.GONE);
            }

            // With the flag off, this call hides the shimmer and hides both containers again.
            updateVisibility();
        }
    }

    /**
     * Always hides the shimmer. The history flags then decide the rest: if disabled, both
     * containers are hidden; with mediation, the admob template is hidden; otherwise the
     * appLovinNativeAd container is hidden.
     */
    public final void updateVisibility() {
        if (shimmerLayout != null)
            shimmerLayout.setVisibility(View.GONE);

        if (!AdSettingsReader.getAdSetting().getHistory().getNative().isEnable()) {
            if (admobNativeAd != null) {
                admobNativeAd.setVisibility(View.GONE);
            }
            if (appLovinNativeAd != null) {
                appLovinNativeAd.setVisibility(View.GONE);
            }
            return;
        }

        // For example, enabled with mediation true hides admobNativeAd and leaves appLovinNativeAd
        // as it is.
        if (AdSettingsReader.getAdSetting().getHistory().getNative().isMediation()) {
            if (admobNativeAd != null) {
                admobNativeAd.setVisibility(View.GONE);
            }
        } else if (appLovinNativeAd != null) {
            appLovinNativeAd.setVisibility(View.GONE);
        }
    }
}
