/*
 * Holds a script URL with its domain, local file path and rule.
 */
package com.zenvolin.xnxbrowser.extractor.model

import androidx.annotation.Keep

@Keep
data class ScriptEntity(
    var id: Long = 0,
    var domain: String?,
    var scriptUrl: String,
    var filePath: String?,
    var rule: String
)
