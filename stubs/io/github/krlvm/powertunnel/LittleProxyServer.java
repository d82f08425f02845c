// Stand-in for PowerTunnel (not served by any registry): the proxy server of the tunnel; it keeps its
// settings only, as LittleProxy is not served.
package io.github.krlvm.powertunnel;

import io.github.krlvm.powertunnel.sdk.proxy.ProxyAddress;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyCredentials;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyServer;
import io.github.krlvm.powertunnel.sdk.proxy.UpstreamProxyServer;

public class LittleProxyServer implements ProxyServer {
    private final ProxyAddress address;
    private boolean hostnamesAvailable;
    private UpstreamProxyServer upstreamProxyServer;
    private ProxyCredentials authorizationCredentials;
    private boolean allowRequestsToOriginServer = true;

    public LittleProxyServer(ProxyAddress address) {
        this.address = address;
    }

    public void setHostnamesAvailability(boolean available) {
        this.hostnamesAvailable = available;
    }

    @Override
    public void setUpstreamProxyServer(UpstreamProxyServer server) {
        this.upstreamProxyServer = server;
    }

    @Override
    public void setAuthorizationCredentials(ProxyCredentials credentials) {
        this.authorizationCredentials = credentials;
    }

    @Override
    public void setAllowRequestsToOriginServer(boolean allow) {
        this.allowRequestsToOriginServer = allow;
    }

    @Override
    public boolean isMITMEnabled() {
        return false;
    }
}
