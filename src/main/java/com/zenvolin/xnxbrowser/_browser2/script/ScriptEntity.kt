/*
 * Data record for a script: domain, script URL, optional file path, rule, interface, eval flag and
 * "on" value; only id has a default.
 */
package com.zenvolin.xnxbrowser._browser2.script

import androidx.annotation.Keep

@Keep
data class ScriptEntity(
    var id: Long = 0,
    var domain: String?,
    var scriptUrl: String,
    var filePath: String?,
    var rule: String,
    var _interface: String,
    var eval: Boolean,
    var on: String
)
