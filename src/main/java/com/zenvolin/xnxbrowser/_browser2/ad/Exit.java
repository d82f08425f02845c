/*
 * Gson model for the exit ad config: a native config and an adaptive banner. The banner is read
 * from adaptive_banner but exposed through getSmartBanner and setSmartBanner.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Exit {

    @SerializedName("native")
    private Native_ _native;

    @SerializedName("adaptive_banner")
    private AdaptiveBanner adaptiveBanner;

    public Native_ getNative() {
        return _native;
    }

    public void setNative(Native_ _native) {
        this._native = _native;
    }

    public AdaptiveBanner getSmartBanner() {
        return adaptiveBanner;
    }

    public void setSmartBanner(AdaptiveBanner adaptiveBanner) {
        this.adaptiveBanner = adaptiveBanner;
    }
}
