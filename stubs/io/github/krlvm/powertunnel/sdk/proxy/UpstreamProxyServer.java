// Stand-in for PowerTunnel (not served by any registry): the proxy that traffic is passed on to.
package io.github.krlvm.powertunnel.sdk.proxy;

import io.github.krlvm.powertunnel.sdk.types.UpstreamProxyType;

public class UpstreamProxyServer {
    private final ProxyAddress address;
    private final ProxyCredentials credentials;
    private final UpstreamProxyType type;

    public UpstreamProxyServer(ProxyAddress address, ProxyCredentials credentials, UpstreamProxyType type) {
        this.address = address;
        this.credentials = credentials;
        this.type = type;
    }

    public ProxyAddress getAddress() {
        return address;
    }

    public ProxyCredentials getCredentials() {
        return credentials;
    }

    public UpstreamProxyType getType() {
        return type;
    }
}
