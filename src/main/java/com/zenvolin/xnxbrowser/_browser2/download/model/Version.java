/*
 * Describes one downloadable variant of a video: its URL, format, quality and bandwidth as read by
 * Gson, plus a selected flag. Video keeps a list of these and writes each one through this
 * writeToParcel. This class's field order is therefore part of Video's parcel layout, and changing
 * it changes what a reader of a Video parcel must expect.
 */
package com.zenvolin.xnxbrowser._browser2.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import p6.ParcelCreator;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Version implements Parcelable {

    public static final Creator<Version> CREATOR = new ParcelCreator(10);

    @SerializedName("bandWidth")
    private String bandWidth;

    @SerializedName("format")
    private String format;

    @SerializedName("quality")
    private String quality;
    /**
     * This field has no SerializedName annotation, so Gson maps it under its own name, "selected",
     * unless that is configured otherwise.
     */
    private Boolean selected;

    @SerializedName("url")
    private String url;

    /**
     * Mask 31 sets all five bits: the four strings start null, but selected starts as
     * Boolean.FALSE rather than null.
     */
    public Version() {
        this(null, null, null, null, null, 31, null);
    }

    public Version(String url, String format, String quality, String bandWidth, Boolean selected) {
        this.url = url;
        this.format = format;
        this.quality = quality;
        this.bandWidth = bandWidth;
        this.selected = selected;
    }

    /**
     * Bits 1, 2, 4 and 8 make url, format, quality and bandWidth null, and bit 16 sets selected to
     * FALSE. The marker is ignored.
     */
    public Version(String url, String format, String quality, String bandWidth, Boolean selected,
                   int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : url, (mask & 2) != 0 ? null : format, (mask & 4) != 0 ? null : quality, (mask & 8) != 0 ? null : bandWidth, (mask & 16) != 0 ? Boolean.FALSE : selected);
    }

    public int describeContents() {
        return 0;
    }

    public final String getBandWidth() {
        return this.bandWidth;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getQuality() {
        return this.quality;
    }

    public final Boolean getSelected() {
        return this.selected;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setBandWidth(String bandWidth) {
        this.bandWidth = bandWidth;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setQuality(String quality) {
        this.quality = quality;
    }

    public final void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * selected is written as up to two ints, a presence flag and then 1 or 0. For example, TRUE
     * writes 1,1, FALSE writes 1,0 and null writes only 0.
     */
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.format);
        dest.writeString(this.quality);
        dest.writeString(this.bandWidth);
        if (this.selected == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.selected.booleanValue() ? 1 : 0);
        }
    }
}
