/*
 * Holds a video's source URL, source, title, thumbnail, duration and list of Version variants as
 * filled by Gson, and flattens them into a Parcel. Data carries one Video. writeToParcel here
 * calls each Version's writeToParcel in list order, so Version's parcel layout sits nested inside
 * this one. A reader must take the four strings, then the optional duration, then the optional
 * counted list.
 */
package com.zenvolin.xnxbrowser._browser2.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import p6.ParcelCreator;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Video implements Parcelable {

    public static final Creator<Video> CREATOR = new ParcelCreator(11);

    @SerializedName("duration")
    private Long duration;

    @SerializedName("source")
    private String source;

    @SerializedName("source_url")
    private String sourceUrl;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("title")
    private String title;

    /**
     * Gson fills this from the "version" array. When the key is absent it keeps the null set by
     * the no-argument constructor.
     */
    @SerializedName("version")
    private List<Version> version;

    /**
     * Mask 63 sets all six bits, so every field starts null, including the version list.
     */
    public Video() {
        this(null, null, null, null, null, null, 63, null);
    }

    public Video(String sourceUrl, String source, String title, String thumb, Long duration, List<Version> version) {
        this.sourceUrl = sourceUrl;
        this.source = source;
        this.title = title;
        this.thumb = thumb;
        this.duration = duration;
        this.version = version;
    }

    /**
     * Bits 1, 2, 4, 8, 16 and 32 make sourceUrl, source, title, thumb, duration and version null,
     * in that order. The raw List is passed on unchecked, and the marker is ignored.
     */
    public Video(String sourceUrl, String source, String title, String thumb, Long duration,
                 List version, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : sourceUrl, (mask & 2) != 0 ? null : source, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : thumb, (mask & 16) != 0 ? null : duration, (mask & 32) != 0 ? null : version);
    }

    public int describeContents() {
        return 0;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<Version> getVersion() {
        return this.version;
    }

    public final void setDuration(Long duration) {
        this.duration = duration;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVersion(List<Version> version) {
        this.version = version;
    }

    /**
     * The four strings go through writeString, which carries null by itself. Duration and version
     * each need a presence flag first.
     */
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeString(this.sourceUrl);
        dest.writeString(this.source);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        if (this.duration == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(this.duration.longValue());
        }
        // A non-null list writes 1, its size, then each Version; for example, two versions write
        // 1, 2, then both entries. An empty list writes 1, 0, which differs from the single 0
        // written for null.
        if (this.version == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            List<Version> versions = this.version;
            dest.writeInt(versions.size());
            Iterator iterator = versions.iterator();

            // Every element is cast to Version and written in turn, so the list must hold only
            // non-null Version objects.
            while (iterator.hasNext()) {
                Version item = (Version) iterator.next();
                item.writeToParcel(dest, flags);
            }
        }
    }
}
