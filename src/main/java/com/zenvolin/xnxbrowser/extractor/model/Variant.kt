/*
 * Holds one media variant's bitrate, content type, quality and url as nullable strings, mapped
 * from JSON by Gson through the serialized names. It also travels through Android parcels:
 * writeToParcel writes the four fields and the Creator reads them back into the constructor.
 */
package com.zenvolin.xnxbrowser.extractor.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Variant(
    @SerializedName("bitrate")
    var bitrate: String? = null,
    @SerializedName("content_type")
    var contentType: String? = null,
    @SerializedName("quality")
    var quality: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.bitrate)
        dest.writeString(this.contentType)
        dest.writeString(this.quality)
        dest.writeString(this.url)
    }

    class Creator : Parcelable.Creator<Variant> {
        override fun createFromParcel(parcel: Parcel): Variant {
            // Arguments are read in the same order writeToParcel wrote them (bitrate, contentType,
            // quality, url), so reordering either side swaps values between fields.
            return Variant(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Variant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Variant> = Creator()
    }
}
