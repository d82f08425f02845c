/*
 * Holds a host and key pair that Gson maps from the JSON fields "host" and "key", and that is
 * written into an Android Parcel as two strings.
 */
package com.zenvolin.xnxbrowser._browser2.script

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import p6.ParcelCreator

import com.google.gson.annotations.SerializedName

@Keep
data class AioKey(
    @SerializedName("host")
    var host: String? = null,
    @SerializedName("key")
    var key: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Host is written before key, so anything reading this parcel must read the two strings in
     * that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(host)
        dest.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AioKey> = ParcelCreator(0)
    }
}
