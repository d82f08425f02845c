package com.syvalix.dohp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * DNS/DoH configuration settings data model
 */
@Keep
data class DnsSetting(
    @SerializedName("dns_preset")
    var dnsPreset: String? = null,

    // Custom DNS server configuration
    @SerializedName("dns")
    var dns: String? = null,

    // DNSSEC configuration
    @SerializedName("dnssec")
    var dnssec: Boolean? = null,


    @SerializedName("allow_insecure")
    var allowInsecure: Boolean? = null,

    // System host handling
    @SerializedName("ignore_system_host")
    var ignoreSystemHost: Boolean? = null,


    @SerializedName("transparent_mode")
    var transparentMode: Boolean? = null,

    @SerializedName("strict_dns")
    var strictDns: Boolean? = null,

    @SerializedName("allow_request_to_origin_server")
    var allowRequestToOriginServer: Boolean? = null,

    // Upstream proxy configuration
    @SerializedName("upstream_proxy")
    var upstreamProxy: Boolean? = null,

    @SerializedName("upstream_proxy_protocol")
    var upstreamProxyProtocol: String? = null,

    @SerializedName("upstream_proxy_host")
    var upstreamProxyHost: String? = null,

    @SerializedName("upstream_proxy_port")
    var upstreamProxyPort: String? = null,

    @SerializedName("upstream_proxy_user")
    var upstreamProxyUser: String? = null,

    @SerializedName("upstream_proxy_pass")
    var upstreamProxyPass: String? = null
)
