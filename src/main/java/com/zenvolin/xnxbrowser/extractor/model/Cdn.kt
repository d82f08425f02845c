package com.zenvolin.xnxbrowser.extractor.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Cdn(
    @field:JsonKey("image_cdn")
    var imageCdn: String? = null,
    @field:JsonKey("video_cdn")
    var videoCdn: String? = null
)
