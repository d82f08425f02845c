/*
 * Gson model for a native ad config in the home place. It matches NativeDownload except that it
 * has no refresh counter and adds a second mediator id from mediator_id_small. Unlike
 * NativeDownload, its enable and mediation flags have no default, so they stay null unless the
 * JSON sets them.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NativeHome {

    @SerializedName("_id")
    private String id;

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
     * Primitive int, so a missing or null aspect_ratio leaves it at 0.
     */
    @SerializedName("aspect_ratio")
    private int aspectRatio;

    /**
     * No initializer here, so a missing enable key leaves it null. isEnable then returns null, and
     * unboxing that value throws.
     */
    @SerializedName("enable")
    private Boolean isEnable;

    /**
     * Like enable, this stays null when mediation is absent from the JSON.
     */
    @SerializedName("mediation")
    private Boolean isMediation;

    @SerializedName("mediator_id")
    private String mediatorId;

    /**
     * Second mediator id, read from mediator_id_small and kept alongside mediatorId.
     */
    @SerializedName("mediator_id_small")
    private String mediatorIdSmall;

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

    public String getMediatorIdSmall() {
        return mediatorIdSmall;
    }

    public void setMediatorIdSmall(String mediatorIdSmall) {
        this.mediatorIdSmall = mediatorIdSmall;
    }
}
