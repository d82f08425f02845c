/*
 * Immutable record of a top site, holding its favicon, URL, name and type, mapped by Gson from
 * same-named JSON keys.
 */
package com.zenvolin.xnxbrowser._browser2.topsite

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TopSite(
    @SerializedName("favicon")
    val favicon: String,
    @SerializedName("siteUrl")
    val siteUrl: String,
    @SerializedName("siteName")
    val siteName: String,
    @SerializedName("type")
    val type: String
)
