/*
 * Holds a download's cookie and referer values under the JSON keys cookie and referer, and writes
 * them to a Parcel as two nullable strings.
 */
package com.zenvolin.xnxbrowser._browser2.download.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import p6.ParcelCreator

import com.google.gson.annotations.SerializedName

@Keep
data class Headers(
    @field:SerializedName("cookie") var cookie: String? = null,
    @field:SerializedName("referer") var referer: String? = null
) : Parcelable {

    /**
     * Cookie is written before referer, so whatever reads this Parcel must take them in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cookie)
        dest.writeString(referer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Headers> = ParcelCreator<Headers>(7)
    }
}
