/*
 * Holds a video and its request headers as one payload that Gson fills from the "video" and
 * "headers" keys and that can be written to an Android Parcel. writeToParcel writes a presence
 * flag before each nested object, so whatever reads the parcel back must consume the flags and
 * fields in the same order.
 */
package com.zenvolin.xnxbrowser._browser2.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import p6.ParcelCreator;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Data implements Parcelable {

    /**
     * Reading a parcel back must stay in step with what writeToParcel writes, field by field and
     * in the same order.
     */
    public static final Creator<Data> CREATOR = new ParcelCreator(6);

    @SerializedName("headers")
    private Headers headers;

    @SerializedName("video")
    private Video video;

    /**
     * Mask 3 sets both bits, so video starts null but headers start as a new Headers instead of
     * null.
     */
    public Data() {
        this(null, null, 3, null);
    }

    public Data(Video video, Headers headers) {
        this.video = video;
        this.headers = headers;
    }

    /**
     * Each set bit in mask replaces the matching argument with its default: bit 1 makes video
     * null, and bit 2 makes headers a new Headers. The marker is ignored.
     */
    public Data(Video video, Headers headers, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : video, (mask & 2) != 0 ? new Headers() : headers);
    }

    public int describeContents() {
        return 0;
    }

    public final Headers getHeaders() {
        return this.headers;
    }

    public final Video getVideo() {
        return this.video;
    }

    public final void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public final void setVideo(Video video) {
        this.video = video;
    }

    /**
     * A 1 or 0 goes before each object so that a null field comes back as null. For example, a
     * null video with headers set writes 0, then 1, then the headers' own fields.
     */
    public void writeToParcel(final Parcel dest, int flags) {
        if (this.video == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.video.writeToParcel(dest, flags);
        }
        if (this.headers == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.headers.writeToParcel(dest, flags);
        }
    }
}
