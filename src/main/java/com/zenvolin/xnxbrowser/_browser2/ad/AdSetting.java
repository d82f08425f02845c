/*
 * Gson model for the ad_setting object, with one field per screen or feature, each holding that
 * place's ad config under its JSON key. Gson fills fields by their SerializedName, so a missing
 * key leaves its field null, and callers must check before reading nested configs. The types
 * differ by place: home and download use richer native configs, exit and home also carry an
 * adaptive banner, and splash and top_site hold only an interstitial.
 */
package com.zenvolin.xnxbrowser._browser2.ad;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdSetting {

    /**
     * This getter sits above its field. Gson maps by the annotation, so member order has no effect
     * on parsing.
     */
    public Bookmark getBookmark() {
        return bookmark;
    }

    @SerializedName("bookmark")
    private Bookmark bookmark;

    @SerializedName("splash")
    private Splash splash;

    @SerializedName("exit")
    private Exit exit;

    @SerializedName("history")
    private History history;

    @SerializedName("download")
    private Download download;

    @SerializedName("gallery")
    private Gallery gallery;

    @SerializedName("home")
    private Home home;

    @SerializedName("tab")
    private Tab tab;

    @SerializedName("clear")
    private Clear clear;

    /**
     * The JSON key is top_site with an underscore, while the field is camelCase.
     */
    @SerializedName("top_site")
    private TopSite topSite;

    /**
     * This is the ad config for the proxy place, an interstitial and a native config. It holds no
     * network proxy setting.
     */
    @SerializedName("proxy")
    private Proxy proxy;

    public Exit getExit() {
        return exit;
    }

    public History getHistory() {
        return history;
    }

    public Download getDownload() {
        return download;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public Home getHome() {
        return home;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
    }

    public Splash getSplash() {
        return splash;
    }

    public void setSplash(Splash splash) {
        this.splash = splash;
    }

    public void setExit(Exit exit) {
        this.exit = exit;
    }

    public void setHistory(History history) {
        this.history = history;
    }

    public void setDownload(Download download) {
        this.download = download;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    public void setHome(Home home) {
        this.home = home;
    }

    public Tab getTab() {
        return tab;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    public Clear getClear() {
        return clear;
    }

    public void setClear(Clear clear) {
        this.clear = clear;
    }

    public TopSite getTopSite() {
        return topSite;
    }

    public void setTopSite(TopSite topSite) {
        this.topSite = topSite;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }
}
