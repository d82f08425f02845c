/*
 * Gson model for the tab ad config, with an interstitial and a native config read from the
 * interstitial and native keys. Its accessors end in an underscore, as Ad's do.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Tab {

    @SerializedName("interstitial")
    private Interstitial_ _interstitial;

    @SerializedName("native")
    private Native_ _native;

    public Interstitial_ getInterstitial_() {
        return _interstitial;
    }

    public Native_ getNative_() {
        return _native;
    }

    public void setInterstitial_(Interstitial_ _interstitial) {
        this._interstitial = _interstitial;
    }

    public void setNative_(Native_ _native) {
        this._native = _native;
    }
}
