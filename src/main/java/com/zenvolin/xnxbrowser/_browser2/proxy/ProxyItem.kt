/*
 * Describes one proxy entry received under the listed JSON keys: its identity and timestamps,
 * country details, host, port and credentials, plus usage, limit and lock values. writeToParcel
 * flattens every field into a Parcel in declaration order, and any reader must consume them in
 * exactly that order. Strings go through writeString, and port is written bare. Each nullable
 * number and the nullable boolean carries a leading presence flag.
 */
package com.zenvolin.xnxbrowser._browser2.proxy

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import v5.ProxyItemCreator

import com.google.gson.annotations.SerializedName

@Keep
data class ProxyItem(
    @field:SerializedName("ID") var ID: Int? = null,
    @field:SerializedName("CreatedAt") var CreatedAt: String? = null,
    @field:SerializedName("UpdatedAt") var UpdatedAt: String? = null,
    @field:SerializedName("DeletedAt") var DeletedAt: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("country_code") var countryCode: String? = null,
    @field:SerializedName("country_flag") var countryFlag: String? = null,
    @field:SerializedName("flag") var flag: String? = null,
    @field:SerializedName("host") var host: String? = null,
    @field:SerializedName("port") var port: Int = 443,
    @field:SerializedName("user") var user: String? = null,
    @field:SerializedName("pass") var pass: String? = null,
    @field:SerializedName("limit") var limit: Int? = null,
    @field:SerializedName("usage") var usage: Int? = null,
    @field:SerializedName("locked") var locked: Boolean? = null,
    @field:SerializedName("indicator_speed") var indicatorSpeed: Int? = null,
    @field:SerializedName("time_relock") var timeRelock: Int? = null
) : Parcelable {

    /**
     * Each nullable Int follows the same pattern: 1 then the value when it is set, or a lone 0
     * when it is null. For example, ID = 5 writes 1,5, while a null ID writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ID?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(CreatedAt)
        dest.writeString(UpdatedAt)
        dest.writeString(DeletedAt)
        dest.writeString(name)
        dest.writeString(countryCode)
        dest.writeString(countryFlag)
        dest.writeString(flag)
        dest.writeString(host)
        // port is non-null and defaults to 443 when the constructor omits it, so it is written
        // without a presence flag.
        dest.writeInt(port)
        dest.writeString(user)
        dest.writeString(pass)
        limit?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        usage?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        locked?.let {
            dest.writeInt(1)
            // When locked is set it takes two ints, with true giving 1,1 and false giving 1,0; a
            // null locked writes a lone 0.
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        indicatorSpeed?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        timeRelock?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ProxyItem> = ProxyItemCreator(10) as Parcelable.Creator<ProxyItem>
    }
}
