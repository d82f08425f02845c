// Stand-in for the Google Mobile Ads mediation adapter for Facebook Audience Network (not served): a
// bidding native ad; d is the (shrunk) field holding the mediation callback it reports video events to.
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class FacebookRtbNativeAd {
    public MediationNativeAdCallback d;
}
