/*
 * Gson model for the download ad config. It holds a NativeDownload config under native, which adds
 * a refresh counter to the usual native fields, and an interstitial under interstitial. Either is
 * null when its key is missing.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Download {

    @SerializedName("native")
    private NativeDownload _native;

    @SerializedName("interstitial")
    private Interstitial_ _interstitial;

    public NativeDownload getNative() {
        return _native;
    }

    public Interstitial_ getInterstitial_() {
        return _interstitial;
    }

    public void setNative(NativeDownload _native) {
        this._native = _native;
    }

    public void setInterstitial_(Interstitial_ _interstitial) {
        this._interstitial = _interstitial;
    }
}
