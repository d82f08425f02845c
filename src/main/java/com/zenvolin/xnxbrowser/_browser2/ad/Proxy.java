/*
 * Gson model for the proxy place's ad config, an interstitial and a native config. Unlike Ad, Tab
 * and others, its interstitial accessors carry no trailing underscore.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Proxy {

    @SerializedName("interstitial")
    private Interstitial_ interstitial;

    @SerializedName("native")
    private Native_ _native;

    public Interstitial_ getInterstitial() {
        return interstitial;
    }

    public Native_ getNative() {
        return _native;
    }

    public void setInterstitial(Interstitial_ interstitial) {
        this.interstitial = interstitial;
    }

    public void setNative(Native_ _native) {
        this._native = _native;
    }
}
