// Stand-in for Google Mobile Ads (not served): the callback a mediated native ad reports events to.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoComplete();
}
