/*
 * Gson model for the splash ad config, holding only an interstitial config read from the
 * interstitial key, or null when that key is missing.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Splash {

    @SerializedName("interstitial")
    private Interstitial_ _interstitial;

    public Interstitial_ getInterstitial_() {
        return _interstitial;
    }

    public void setInterstitial_(Interstitial_ _interstitial) {
        this._interstitial = _interstitial;
    }
}
