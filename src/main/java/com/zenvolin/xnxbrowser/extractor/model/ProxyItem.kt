/*
 * Holds one proxy entry read from JSON, with Gson mapping each property from the key in its
 * SerializedName annotation, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order. CREATOR.createFromParcel reads them back
 * in that same order into the positional constructor. Adding, removing or reordering a property
 * means changing both methods together.
 */
package com.zenvolin.xnxbrowser.extractor.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its members, which Gson
 * reaches by reflection.
 */
@Keep
data class ProxyItem(@SerializedName("ID") var ID: Int? = null,
                     @SerializedName("CreatedAt") var CreatedAt: String? = null,
                     @SerializedName("UpdatedAt") var UpdatedAt: String? = null,
                     @SerializedName("DeletedAt") var DeletedAt: String? = null,
                     @SerializedName("name") var name: String? = null,
                     @SerializedName("country_code") var countryCode: String? = null,
                     @SerializedName("country_flag") var countryFlag: String? = null,
                     @SerializedName("flag") var flag: String? = null,
                     @SerializedName("host") var host: String? = null,
                     @SerializedName("port") var port: Int = 443,
                     @SerializedName("user") var user: String? = null,
                     @SerializedName("pass") var pass: String? = null,
                     @SerializedName("limit") var limit: Int? = null,
                     @SerializedName("usage") var usage: Int? = null,
                     @SerializedName("locked") var locked: Boolean? = null,
                     @SerializedName("indicator_speed") var indicatorSpeed: Int? = null,
                     @SerializedName("time_relock") var timeRelock: Int? = null
) : Parcelable {

    /**
     * For example, ID = 7 writes the ints 1 and 7, while a null ID writes only 0, so each nullable
     * number takes one or two slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (ID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(ID!!)
        }
        // writeString records null itself, so strings need no separate presence flag.
        dest.writeString(CreatedAt)
        dest.writeString(UpdatedAt)
        dest.writeString(DeletedAt)
        dest.writeString(name)
        dest.writeString(countryCode)
        dest.writeString(countryFlag)
        dest.writeString(flag)
        dest.writeString(host)
        // port is non-null with a default of 443, so it is written bare and read back with a
        // single readInt.
        dest.writeInt(port)
        dest.writeString(user)
        dest.writeString(pass)
        if (limit == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(limit!!)
        }
        if (usage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(usage!!)
        }
        // A false value writes 1 then 0, true writes 1 then 1, and null writes only 0.
        if (locked == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (locked!!) 1 else 0)
        }
        if (indicatorSpeed == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(indicatorSpeed!!)
        }
        if (timeRelock == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(timeRelock!!)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<ProxyItem> {
        /**
         * Kotlin evaluates the arguments left to right. Each nullable read takes the flag first
         * and reads the value only when the flag is non-zero, which keeps later reads aligned with
         * what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): ProxyItem {
            return ProxyItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls for the Parcel to fill when it reads ProxyItem arrays.
         */
        override fun newArray(size: Int): Array<ProxyItem?> {
            return arrayOfNulls(size)
        }
    }
}
