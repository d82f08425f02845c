package com.zenvolin.xnxbrowser._browser2.topsite

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields are non-null strings with no defaults.
 */
@Keep
data class TopSite(
    @b_2("favicon")
    val favicon: String,
    @b_2("siteUrl")
    val siteUrl: String,
    @b_2("siteName")
    val siteName: String,
    @b_2("type")
    val type: String
)
