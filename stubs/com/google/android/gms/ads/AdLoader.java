// Stand-in for Google Mobile Ads (not served): loads native ads. A load hands out a placeholder
// native ad (plain texts, no images) to the native ad listener, or reports "no fill" to the ad
// listener once a test has called MobileAds.setNoFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;

    private AdLoader(AdListener adListener, NativeAd.OnNativeAdLoadedListener nativeListener) {
        this.adListener = adListener;
        this.nativeListener = nativeListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.noFill) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.noFill());
                }
                return;
            }
            if (nativeListener != null) {
                nativeListener.onNativeAdLoaded(new PlaceholderNativeAd());
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** The placeholder: a headline, a body and a button text. */
    static final class PlaceholderNativeAd extends NativeAd {
        public String getAdvertiser() { return "Stand-in advertiser"; }
        public String getBody() { return "Placeholder ad"; }
        public String getCallToAction() { return "Open"; }
        public String getHeadline() { return "Test ad"; }
        public Image getIcon() { return null; }
        public Double getStarRating() { return null; }
        public String getStore() { return null; }
        public void destroy() { }
        public MediaContent getMediaContent() { return null; }
        public void setOnPaidEventListener(OnPaidEventListener listener) { }
    }

    public static final class Builder {
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeListener;

        /**
         * Context and ad unit id are ignored, unlike Google Mobile Ads, where the unit id picks
         * the ads served.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are dropped, so video settings never reach the placeholder ad, unlike the
         * library.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener, nativeListener);
        }
    }
}
