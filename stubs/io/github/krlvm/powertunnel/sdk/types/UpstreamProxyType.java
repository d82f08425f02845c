// Stand-in for PowerTunnel (not served by any registry): the protocol of an upstream proxy.
package io.github.krlvm.powertunnel.sdk.types;

public enum UpstreamProxyType {
    HTTP,
    SOCKS4,
    SOCKS5
}
