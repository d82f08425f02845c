/*
 * Hosts an inline adaptive banner for the home screen inside the smart-banner layout. The
 * constructor inflates that layout. onFinishInflate then finds the banner container and the
 * shimmer and checks the home flags from AdSettingsReader. Only when a banner is wanted does it
 * build an AdView sized to the screen, give it the unit id from the stored settings JSON, start
 * the load, attach it and hide the shimmer. When the flags stop the method early, adView stays
 * null.
 */
package com.zenvolin.xnxbrowser._browser2.adview;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.ad.AdSetting;
import com.zenvolin.xnxbrowser._browser2.ad.AdSettingResponse;

import config.AdSettingsReader;

public final class AdaptiveBannerAdViewHome extends FrameLayout {
    public FrameLayout containerBanner;
    public ShimmerFrameLayout shimmerLayout;
    public AdView adView;

    /**
     * Constructor used by layout inflation; it delegates with a zero default style attribute.
     */
    public AdaptiveBannerAdViewHome(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdaptiveBannerAdViewHome(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating here, with this view as root, puts the container and shimmer children in place
        // before onFinishInflate looks them up.
        View.inflate(getContext(), R.layout.admob_applovin_smart_banner, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        containerBanner = findViewById(R.id.containerBanner);
        shimmerLayout = findViewById(R.id.shimmer);

        // Any of three cases stops here: a home native ad is enabled, the home smart banner is
        // disabled, or the banner is set for mediation. In each case no AdView is made and the
        // shimmer stays as inflated.
        if (AdSettingsReader.getAdSetting().getHome().getNative().isEnable() ||
                !AdSettingsReader.getAdSetting().getHome().getSmartBanner().isEnable() ||
                AdSettingsReader.getAdSetting().getHome().getSmartBanner().isMediation()) {
            return;
        }

        // Initialize an AdView object.
        adView = new AdView(getContext());

        // Calculate the entire height of the screen.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int screenHeightPX = displayMetrics.heightPixels;
        int screenWidthPX = getContext().getResources().getDisplayMetrics().widthPixels;

        // Both pixel sizes become dp through the system density because the SDK takes dp. For
        // example, 1080 x 2340 px at density 2.75 gives a width of 392 and a maximum height of
        // 850, with fractions cut off by the int cast.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(
                (int) ((float) screenWidthPX / Resources.getSystem().getDisplayMetrics().density),
                (int) ((float) screenHeightPX / Resources.getSystem().getDisplayMetrics().density)
        );

        adView.setAdSize(adSize);

        // The ad unit id is read from the ad settings JSON kept in the default preferences.
        String adSettingsJson = PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
                .getString("AD_SETTINGS", null);
        AdSettingResponse adSettingResponse = new Gson().fromJson(adSettingsJson, AdSettingResponse.class);
        AdSetting adSetting = adSettingResponse.getAdSetting();
        // The unit id is read from the home section of the stored JSON, not from AdSettingsReader.
        String adUnitId = adSetting.getHome().getSmartBanner().getId();

        adView.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Set the layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // The shimmer is hidden right after the AdView is added, not when the ad arrives, so the
        // banner area replaces it while the request is still running.
        if (containerBanner != null)
            containerBanner.addView(adView, layoutParams);

        if (shimmerLayout != null)
            shimmerLayout.setVisibility(View.GONE);
    }
}
