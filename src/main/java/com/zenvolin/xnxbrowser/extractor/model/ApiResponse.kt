package com.zenvolin.xnxbrowser.extractor.model

import android.os.Parcelable

import androidx.annotation.Keep

import json.JsonKey

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ApiResponse(
    @field:JsonKey("type")
    var type: String? = null,
    @field:JsonKey("thumb")
    var thumb: String? = null,
    @field:JsonKey("duration")
    var duration: String? = null,
    @field:JsonKey("has_audio")
    var hasAudio: String? = null,
    @field:JsonKey("variants")
    var variants: ArrayList<Variant> = arrayListOf()
) : Parcelable
