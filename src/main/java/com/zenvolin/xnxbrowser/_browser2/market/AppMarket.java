/*
 * Holds one app entry from the market JSON; Gson fills it through the @SerializedName keys, and
 * callers read it back through plain getters and setters. Every annotated field maps to the JSON
 * key of the same name. A key missing from the response leaves its field null, including the boxed
 * Integer fields and images. isAd is the only field without an annotation and the only one with a
 * default value.
 */
package com.zenvolin.xnxbrowser._browser2.market;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AppMarket {

    /**
     * Boxed Integer: when the response has no success key, getSuccess returns null, and unboxing
     * that to int would throw a NullPointerException.
     */
    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    @SerializedName("name")
    private String name;
    @SerializedName("packageName")
    private String packageName;
    /**
     * rating, votes, installs, size and price are kept as the text the server sent, so a value
     * such as "4.5" stays a string, and any numeric use needs the caller to parse it.
     */
    @SerializedName("rating")
    private String rating;
    @SerializedName("votes")
    private String votes;
    /**
     * ads and iap are Integer values taken straight from the JSON; no range or meaning is checked
     * here, and either may be null.
     */
    @SerializedName("ads")
    private Integer ads;
    @SerializedName("iap")
    private Integer iap;
    @SerializedName("category")
    private String category;
    @SerializedName("price")
    private String price;
    @SerializedName("size")
    private String size;
    @SerializedName("summary")
    private String summary;
    @SerializedName("description")
    private String description;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("minimumSDKVersion")
    private String minimumSDKVersion;
    @SerializedName("installs")
    private String installs;
    @SerializedName("developer")
    private String developer;
    @SerializedName("lastUpdated")
    private String lastUpdated;
    @SerializedName("featureGraphic")
    private String featureGraphic;
    @SerializedName("icon")
    private String icon;
    @SerializedName("type")
    private String type;
    @SerializedName("age")
    private String age;
    /**
     * Starts null and stays null when the response has no images key; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("images")
    private List<String> images = null;


    /**
     * Has no annotation, so Gson matches it to a key named isAd if one appears; otherwise it keeps
     * its false default until setAd changes it.
     */
    private boolean isAd = false;

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public Integer getAds() {
        return ads;
    }

    public void setAds(Integer ads) {
        this.ads = ads;
    }

    public Integer getIap() {
        return iap;
    }

    public void setIap(Integer iap) {
        this.iap = iap;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getMinimumSDKVersion() {
        return minimumSDKVersion;
    }

    public void setMinimumSDKVersion(String minimumSDKVersion) {
        this.minimumSDKVersion = minimumSDKVersion;
    }

    public String getInstalls() {
        return installs;
    }

    public void setInstalls(String installs) {
        this.installs = installs;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getFeatureGraphic() {
        return featureGraphic;
    }

    public void setFeatureGraphic(String featureGraphic) {
        this.featureGraphic = featureGraphic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }


    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

}
