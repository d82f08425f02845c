/*
 * Downloaded-video record; only title is nullable, and id defaults to 0L.
 */
package com.zenvolin.xnxbrowser.extractor.model

import androidx.annotation.Keep

@Keep
data class DownloadVideoEntity(
    var id: Long = 0L,
    var title: String?,
    var url: String,
    var path: String,
    var datetime: Long
)
