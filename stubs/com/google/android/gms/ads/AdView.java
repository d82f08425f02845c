// Stand-in for Google Mobile Ads (not served): a banner view whose loads show a placeholder text,
// or leave the view empty once a test has called MobileAds.setNoFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loads even when no size or ad unit id was set, unlike Google Mobile Ads, which needs both
     * first.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            if (!MobileAds.noFill) {
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Test ad");
                addView(placeholder);
            }
        });
    }
}
