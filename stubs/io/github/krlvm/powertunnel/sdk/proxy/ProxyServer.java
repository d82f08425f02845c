// Stand-in for PowerTunnel (not served by any registry): the settings of the tunnel's proxy server.
package io.github.krlvm.powertunnel.sdk.proxy;

public interface ProxyServer {
    void setUpstreamProxyServer(UpstreamProxyServer server);

    void setAuthorizationCredentials(ProxyCredentials credentials);

    void setAllowRequestsToOriginServer(boolean allow);

    boolean isMITMEnabled();
}
