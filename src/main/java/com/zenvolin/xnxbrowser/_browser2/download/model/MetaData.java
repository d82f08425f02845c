/*
 * Pairs a source name with a video URL, which Gson fills from the "source" and "video" keys, and
 * writes both strings to a Parcel.
 */
package com.zenvolin.xnxbrowser._browser2.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import p6.ParcelCreator;

import com.google.gson.annotations.SerializedName;

@Keep
public final class MetaData implements Parcelable {

    public static final Creator<MetaData> CREATOR = new ParcelCreator(9);

    @SerializedName("source")
    private String source;

    /**
     * The JSON key "video" fills sourceUrl. Renaming the field leaves the mapping unchanged, but
     * changing the annotation does not.
     */
    @SerializedName("video")
    private String sourceUrl;

    /**
     * Mask 3 sets both bits, so both fields start null.
     */
    public MetaData() {
        this(null, null, 3, null);
    }

    public MetaData(String sourceUrl, String source) {
        this.sourceUrl = sourceUrl;
        this.source = source;
    }

    /**
     * Bit 1 makes sourceUrl null and bit 2 makes source null. The marker is ignored.
     */
    public MetaData(String sourceUrl, String source, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : sourceUrl, (mask & 2) != 0 ? null : source);
    }

    public int describeContents() {
        return 0;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * No presence flags are needed because writeString accepts null. A reader must take sourceUrl
     * first, then source.
     */
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(this.sourceUrl);
        dest.writeString(this.source);
    }
}
