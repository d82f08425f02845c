/*
 * Gson model for a native ad config in the download place. It holds an id, five keyword strings, a
 * refresh counter, an aspect ratio, enable and mediation flags, and a mediator id. Gson maps each
 * snake_case JSON key onto its field, and any key missing from the JSON leaves its field at the
 * Java default or initializer value.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NativeDownload {

    @SerializedName("_id")
    private String id;

    /**
     * keyword_1 through keyword_5 fill five separate fields, each of which is null when its key is
     * absent.
     */
    @SerializedName("keyword_1")
    private String keyword1;

    @SerializedName("keyword_2")
    private String keyword2;

    @SerializedName("keyword_3")
    private String keyword3;

    @SerializedName("keyword_4")
    private String keyword4;

    @SerializedName("keyword_5")
    private String keyword5;

    /**
     * Boxed, so a missing key gives null rather than 0. Unboxing the result of getRefreshCounter
     * without a null check then throws.
     */
    @SerializedName("refresh_counter")
    private Integer refreshCounter;

    /**
     * Primitive int, so a missing or null value leaves it at 0. An explicit 0 therefore can't be
     * told apart from an absent key.
     */
    @SerializedName("aspect_ratio")
    private int aspectRatio;

    /**
     * Starts as false, so a missing key reads as disabled. An explicit JSON null still overwrites
     * it with null.
     */
    @SerializedName("enable")
    private Boolean isEnable = false;

    /**
     * Same defaulting as enable: false when the key is missing, null when the JSON value is null.
     */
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

    public String getKeyword1() {
        return keyword1;
    }

    public void setKeyword1(String keyword1) {
        this.keyword1 = keyword1;
    }

    public String getKeyword2() {
        return keyword2;
    }

    public void setKeyword2(String keyword2) {
        this.keyword2 = keyword2;
    }

    public String getKeyword3() {
        return keyword3;
    }

    public void setKeyword3(String keyword3) {
        this.keyword3 = keyword3;
    }

    public String getKeyword4() {
        return keyword4;
    }

    public void setKeyword4(String keyword4) {
        this.keyword4 = keyword4;
    }

    public String getKeyword5() {
        return keyword5;
    }

    public void setKeyword5(String keyword5) {
        this.keyword5 = keyword5;
    }

    public Integer getRefreshCounter() {
        return refreshCounter;
    }

    public void setRefreshCounter(Integer refreshCounter) {
        this.refreshCounter = refreshCounter;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean enable) {
        isEnable = enable;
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
