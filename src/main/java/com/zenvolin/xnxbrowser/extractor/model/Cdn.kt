/*
 * Gson fills these image and video CDN strings from image_cdn and video_cdn; either may stay null.
 */
package com.zenvolin.xnxbrowser.extractor.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Cdn(
    @field:SerializedName("image_cdn")
    var imageCdn: String? = null,
    @field:SerializedName("video_cdn")
    var videoCdn: String? = null
)
