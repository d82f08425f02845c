/*
 * Gson model for the home ad config: a NativeHome config and an adaptive banner. The banner is
 * read from adaptive_banner but exposed through getSmartBanner and setSmartBanner.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Home {

    @SerializedName("native")
    private NativeHome _native;

    @SerializedName("adaptive_banner")
    private AdaptiveBanner adaptiveBanner;

    public NativeHome getNative() {
        return _native;
    }

    public void setNative(NativeHome _native) {
        this._native = _native;
    }

    public AdaptiveBanner getSmartBanner() {
        return adaptiveBanner;
    }

    public void setSmartBanner(AdaptiveBanner adaptiveBanner) {
        this.adaptiveBanner = adaptiveBanner;
    }
}
