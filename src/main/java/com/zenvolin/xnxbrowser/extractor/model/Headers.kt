/*
 * Carries a cookie and a referer that Gson reads by key, and can be passed through a Parcel.
 * writeToParcel writes the two strings in the same order that createFromParcel reads them back.
 */
package com.zenvolin.xnxbrowser.extractor.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Headers(
    @field:SerializedName("cookie")
    var cookie: String? = null,
    @field:SerializedName("referer")
    var referer: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written in the order the creator reads them: cookie, then referer.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cookie)
        dest.writeString(referer)
    }

    companion object CREATOR : Parcelable.Creator<Headers> {
        override fun createFromParcel(parcel: Parcel): Headers {
            // The first string read becomes the cookie and the second the referer, matching the
            // write order.
            return Headers(parcel.readString(), parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Headers?> {
            return arrayOfNulls(size)
        }
    }
}
