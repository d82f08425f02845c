/*
 * Wraps a response made of a numeric code, a message and a Data payload, which Gson fills from the
 * "code", "message" and "data" keys, and writes it to a Parcel. writeToParcel calls Data's own
 * writeToParcel, which in turn writes the Video and Headers. The nested objects are therefore
 * flattened into one parcel in a fixed field order.
 */
package com.zenvolin.xnxbrowser._browser2.download.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import p6.ParcelCreator;

import com.google.gson.annotations.SerializedName;

@Keep
public final class MediaContent implements Parcelable {

    public static final Creator<MediaContent> CREATOR = new ParcelCreator(8);

    @SerializedName("code")
    private Integer code;

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    /**
     * Mask 7 sets all three bits, so every field starts null.
     */
    public MediaContent() {
        this(null, null, null, 7, null);
    }

    public MediaContent(Integer code, String message, Data data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Bit 1 makes code null, bit 2 makes message null and bit 4 makes data null. The marker is
     * ignored.
     */
    public MediaContent(Integer code, String message, Data data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : data);
    }

    public int describeContents() {
        return 0;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final Data getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * The boxed code needs a presence flag because a null Integer has no int form. The message
     * goes through writeString, which carries null by itself. A null data writes only 0.
     */
    public void writeToParcel(final Parcel dest, int flags) {
        if (this.code == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.code.intValue());
        }
        dest.writeString(this.message);
        if (this.data == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            this.data.writeToParcel(dest, flags);
        }
    }
}
