/*
 * Holds one parsed media response. Gson fills the string fields and the Variant list from their
 * JSON keys, and the class is Parcelable so it can be passed through a Parcel. writeToParcel and
 * CREATOR must keep the same field order: four strings, then a typed Variant list.
 */
package com.zenvolin.xnxbrowser.extractor.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApiResponse(
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("thumb")
    var thumb: String? = null,
    @field:SerializedName("duration")
    var duration: String? = null,
    @field:SerializedName("has_audio")
    var hasAudio: String? = null,
    @field:SerializedName("variants")
    var variants: ArrayList<Variant> = arrayListOf()
) : Parcelable {

    /**
     * No file descriptors are written, so no flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written in the order the creator reads them; the variants go as a typed list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(thumb)
        dest.writeString(duration)
        dest.writeString(hasAudio)
        dest.writeTypedList(variants)
    }

    companion object CREATOR : Parcelable.Creator<ApiResponse> {
        override fun createFromParcel(parcel: Parcel): ApiResponse {
            // A null typed list read from the parcel becomes an empty list, so variants is never
            // null after reading.
            return ApiResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createTypedArrayList(Variant.CREATOR) ?: arrayListOf()
            )
        }

        override fun newArray(size: Int): Array<ApiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
