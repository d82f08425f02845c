package com.zenvolin.xnxbrowser._browser2.adview;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

/**
 * Banner for the exit screen. It builds an AdMob inline adaptive banner only when the exit native
 * ad is off and the exit banner is not set to mediation.
 */
public final class AdaptiveBannerAdViewExit extends FrameLayout {
    public FrameLayout containerBanner;
    public ShimmerFrameLayout shimmerLayout;
    public AdView adView;

    public AdaptiveBannerAdViewExit(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdaptiveBannerAdViewExit(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View.inflate(getContext(), R.layout.admob_applovin_smart_banner, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        containerBanner = findViewById(R.id.containerBanner);
        shimmerLayout = findViewById(R.id.shimmer);

        // Without stored settings, or if either flag is set, it returns before the AdView is
        // created, so adView stays null and the shimmer keeps its inflated state.
        AdSetting storedSetting = AdSettingsReader.getAdSetting();
        if (storedSetting == null || storedSetting.getExit().getNative().isEnable()
                || storedSetting.getExit().getSmartBanner().isMediation()) {
            return;
        }

        // Initialize an AdView object.
        adView = new AdView(getContext());

        // Calculate the entire height of the screen.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int screenHeightPX = displayMetrics.heightPixels;
        int screenWidthPX = getContext().getResources().getDisplayMetrics().widthPixels;
        // These are raw pixels, taken off the width before it is converted to dp.
        int padding = 32;
        screenWidthPX -= padding;

        // Both sizes go from px to dp with the system density, and the height limit keeps 256 px
        // free. Example: 1080x2340 px at 2.75 gives 1048/2.75 = 381 dp wide and 2084/2.75 = 757 dp
        // tall at most, since the casts truncate.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(
                (int) ((float) screenWidthPX / Resources.getSystem().getDisplayMetrics().density),
                (int) ((float) (screenHeightPX - 256) / Resources.getSystem().getDisplayMetrics().density)
        );

        adView.setAdSize(adSize);

        // The ad unit id is read from the ad settings JSON kept in the default preferences.
        String adSettingsJson = PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
                .getString("AD_SETTINGS", null);
        // The unit id comes from the stored JSON, while the flags above come from
        // AdSettingsReader.getAdSetting().
        AdSettingResponse adSettingResponse = new Gson().fromJson(adSettingsJson, AdSettingResponse.class);
        AdSetting adSetting = adSettingResponse.getAdSetting();
        String adUnitId = adSetting.getExit().getSmartBanner().getId();

        adView.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Set the layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((float) screenHeightPX / Resources.getSystem().getDisplayMetrics().density)
        );

        // A missing container skips the attach, but the shimmer is hidden either way.
        layoutParams.gravity = Gravity.CENTER;
        if (containerBanner != null) containerBanner.addView(adView, layoutParams);

        if (shimmerLayout != null) shimmerLayout.setVisibility(View.GONE);
    }
}
