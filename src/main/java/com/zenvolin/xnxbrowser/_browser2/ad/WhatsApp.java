/*
 * Gson model for a WhatsApp ad config, holding one native config read from the native key, or null
 * when that key is missing.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class WhatsApp {

    @SerializedName("native")
    private Native_ _native;

    public Native_ getNative() {
        return _native;
    }

    public void setNative(Native_ _native) {
        this._native = _native;
    }
}
