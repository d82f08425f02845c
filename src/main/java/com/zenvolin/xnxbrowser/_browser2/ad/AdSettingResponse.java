/*
 * Top-level wrapper that Gson fills from the AdService reply. The settings sit under the
 * ad_setting key and stay null if that key is missing.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdSettingResponse {
    @SerializedName("ad_setting")
    private AdSetting adSetting;

    public AdSetting getAdSetting() {
        return adSetting;
    }

    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }
}
