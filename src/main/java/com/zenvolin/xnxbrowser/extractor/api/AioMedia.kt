/*
 * Describes one media entry of an extractor response: a set of nullable strings plus a nullable
 * bandwith count. Gson fills it through the SerializedName keys, and it moves between components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. AioResponse nests a list of these entries and calls both methods directly.
 */
package com.zenvolin.xnxbrowser.extractor.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AioMedia(
    @SerializedName("url") var url: String? = null,
    @SerializedName("quality") var quality: String? = null,
    @SerializedName("extension") var extension: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("bandwith") var bandwith: Int? = null,
    @SerializedName("resolution") var resolution: String? = null,
    @SerializedName("codecs") var codecs: String? = null
) : Parcelable {

    override fun toString(): String {
        return "AioMedia(url=$url, quality=$quality, extension=$extension, type=$type, bandwith=$bandwith, resolution=$resolution, codecs=$codecs)"
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AioMedia) return false

        if (url != other.url) return false
        if (quality != other.quality) return false
        if (extension != other.extension) return false
        if (type != other.type) return false
        if (bandwith != other.bandwith) return false
        if (resolution != other.resolution) return false
        if (codecs != other.codecs) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31; for example, with only url = "a"
        // the result is 97 after the first step and 97·31⁶ after the other six.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (quality?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (bandwith?.hashCode() ?: 0)
        result = 31 * result + (resolution?.hashCode() ?: 0)
        result = 31 * result + (codecs?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(quality)
        dest.writeString(extension)
        dest.writeString(type)
        // Copying the var into a local lets the compiler smart-cast it to Int inside the else
        // branch.
        val bandwith = this.bandwith
        // A presence flag comes before the value, so null is written as [0] and 0 as [1, 0], which
        // keeps the two distinct when read back.
        if (bandwith == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bandwith)
        }
        dest.writeString(resolution)
        dest.writeString(codecs)
    }

    companion object CREATOR : Parcelable.Creator<AioMedia> {
        /**
         * Kotlin evaluates the arguments left to right, which matches the write order; for
         * bandwith the first readInt is the flag, and the second is called only when the flag is
         * not 0.
         */
        override fun createFromParcel(parcel: Parcel): AioMedia {
            return AioMedia(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), // Handle bandwith null
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used by the Parcelable framework when it unparcels arrays; the slots start out null.
         */
        override fun newArray(size: Int): Array<AioMedia?> {
            return arrayOfNulls(size)
        }
    }
}
