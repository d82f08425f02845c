package com.zenvolin.xnxbrowser.extractor.model

import android.os.Parcelable

import androidx.annotation.Keep

import json.JsonKey

import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be put in a Bundle. Cookie and referer may each be null.
 */
@Keep
@Parcelize
data class Headers(
    @field:JsonKey("cookie")
    var cookie: String? = null,
    @field:JsonKey("referer")
    var referer: String? = null
) : Parcelable
