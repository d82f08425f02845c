/*
 * Holds one interstitial ad setting as Gson fills it from JSON, each field taking the key named in
 * its annotation; @Keep stops shrinking from removing the class that reflection needs.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The interstitial ad entry of one screen: its unit id, whether it shows, and whether a mediation
 * network serves it.
 */
@Keep
public class Interstitial_ {

    @SerializedName("_id")
    private String id;

    @SerializedName("enable")
    private Boolean isEnable = false;

    @SerializedName("mediation")
    private Boolean isMediation = false;

    @SerializedName("mediator_id")
    private String mediatorId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }

    public Boolean isMediation() {
        return isMediation;
    }

    public void setMediation(Boolean mediation) {
        isMediation = mediation;
    }

    public String getMediatorId() {
        return mediatorId;
    }

    public void setMediatorId(String mediatorId) {
        this.mediatorId = mediatorId;
    }
}
