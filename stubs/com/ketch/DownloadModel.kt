// Stand-in for Ketch (com.ketch, not served): one download as the app's lists show it.
package com.ketch

data class DownloadModel(
    @JvmField val url: String,
    @JvmField val path: String,
    @JvmField val fileName: String,
    @JvmField val tag: String,
    @JvmField val id: Int,
    @JvmField val headers: HashMap<String, String>,
    @JvmField val timeQueued: Long,
    @JvmField val status: Status,
    @JvmField val total: Long,
    @JvmField val progress: Int,
    @JvmField val speedInBytePerMs: Float,
    @JvmField val lastModified: Long,
    @JvmField val eTag: String,
    @JvmField val metaData: String,
    @JvmField val failureReason: String
)
