/*
 * Manages the home screen native ad in a layout holding a medium and a small placeholder card.
 * onFinishInflate finds the two templates, the appLovinNativeAd container, the shimmer and both
 * cards, then calls loadAds. loadAds shows one card according to the API level and starts the
 * shimmer. When the home native flag is on without mediation, it starts an AdLoader request whose
 * listeners receive this view. loadAds depends on those lookups being done first, and when the
 * flag is off it hides the shimmer and the containers itself.
 */
package com.zenvolin.xnxbrowser._browser2.adview;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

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

import java.util.Locale;

import adlistener.NativeAdLoadedListener;

import app.market.ui.AdMediaContent;

import config.AdSettingsReader;

public final class NativeAdViewHome extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;
    // Devices below this API level show the small placeholder instead of the medium one.
    public final int sdkVersionThreshold = Build.VERSION_CODES.O_MR1;

    public TemplateView admobNativeAd;
    /**
     * Looked up in onFinishInflate; loadAds switches the cards but never touches this template.
     */
    public TemplateView admobNativeAdMedium;
    public FrameLayout appLovinNativeAd;
    public AdMediaContent holder;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * After loadAds, at most one of the two cards is visible, chosen by sdkVersionThreshold.
     */
    public CardView adPlaceHolderMedium;
    public CardView adPlaceHolderSmall;
    public NativeAd nativeAd;

    public NativeAdViewHome(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NativeAdViewHome(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View.inflate(getContext(), R.layout.native_adview_home, this);
    }

    /**
     * Public, so it can run again after inflation. Each call repeats the card choice, restarts the
     * shimmer and, when the flags allow, makes a new request.
     */
    public final void loadAds() {

        // For example, SDK_INT 26 is below O_MR1 (27) and shows the small card; 27 or higher shows
        // the medium card.
        if (Build.VERSION.SDK_INT < sdkVersionThreshold) {
            if (adPlaceHolderMedium != null) {
                adPlaceHolderMedium.setVisibility(View.GONE);
            }
            if (adPlaceHolderSmall != null) {
                adPlaceHolderSmall.setVisibility(View.VISIBLE);
            }
        } else {
            if (adPlaceHolderMedium != null) {
                adPlaceHolderMedium.setVisibility(View.VISIBLE);
            }
            if (adPlaceHolderSmall != null) {
                adPlaceHolderSmall.setVisibility(View.GONE);
            }
        }

        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
        }
        if (shimmerLayout != null) {
            shimmerLayout.startShimmer();
        }

        // Logs at error level with the tag HOME and the upper-cased text LOADAD.
        Log.e("HOME", "loadAd".toUpperCase(Locale.ROOT));

        if (AdSettingsReader.getAdSetting().getHome().getNative().isEnable()) {

            // With mediation on, no request is made and the shimmer keeps running.
            if (AdSettingsReader.getAdSetting().getHome().getNative().isMediation()) {
                // Mediation ads are not loaded by this view.
            } else {
                // admob Native

                Context context = getContext();

                // The ad unit id is read from the ad settings JSON kept in the default preferences.
                String adSettingsJson = PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
                        .getString("AD_SETTINGS", null);
                // Only the home native id is taken from the stored JSON; the flags come from
                // AdSettingsReader.
                AdSettingResponse adSettingResponse = new Gson().fromJson(adSettingsJson, AdSettingResponse.class);
                AdSetting adSetting = adSettingResponse.getAdSetting();
                String adUnitId = adSetting.getHome().getNative().getId();

                // Each listener gets this view and its own int. No native options are set, so the
                // SDK defaults apply.
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                        .forNativeAd(new NativeAdLoadedListener(this, 2))
                        .withAdListener(new NativeAdFailureListener(this, 3))
                        .build();

                AdRequest adRequest = new AdRequest.Builder().build();

                adLoader.loadAd(adRequest);

            }
        } else {
            // The shimmer is hidden here directly, since this class has no updateVisibility
            // method.
            if (admobNativeAd != null) {
                admobNativeAd.setVisibility(View.GONE);
            }
            if (appLovinNativeAd != null) {
                appLovinNativeAd.setVisibility(View.GONE);
            }
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        admobNativeAd = findViewById(R.id.admobNativeAd);
        admobNativeAdMedium = findViewById(R.id.admobNativeAdMedium);
        appLovinNativeAd = findViewById(R.id.appLovinNativeAd);
        shimmerLayout = findViewById(R.id.shimmer);
        adPlaceHolderMedium = findViewById(R.id.adPlaceHolderMedium);
        adPlaceHolderSmall = findViewById(R.id.adPlaceHolderSmall);
        // loadAds runs only after all the lookups above, so its null checks see the inflated
        // children.
        loadAds();

        // Logged after loadAds returns, so this line follows the LOADAD line.
        Log.e("HOME", "on finish inflate".toUpperCase(Locale.ROOT));
    }
}
