package com.zenvolin.xnxbrowser._browser2.script

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * One page script of the server's list. The splash screen downloads the file at scriptUrl and
 * stores the rest as a ScriptEntity (startup.ScriptLoadTask).
 */
@Keep
data class Script(
    @SerializedName("domain")
    var domain: String? = null,
    @SerializedName("script_url")
    var scriptUrl: String? = null,
    @SerializedName("rule")
    var rule: String? = null,
    @SerializedName("interface")
    var _interface: String? = null,
    @SerializedName("eval")
    var eval: Boolean? = null,
    @SerializedName("on")
    var on: String? = null
)
