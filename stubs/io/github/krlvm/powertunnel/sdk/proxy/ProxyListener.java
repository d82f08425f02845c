// Stand-in for PowerTunnel (not served): a listener told of the proxy's DNS resolution requests.
package io.github.krlvm.powertunnel.sdk.proxy;

public interface ProxyListener {
    /**
     * Only this callback; PowerTunnel's ProxyListener also has request and response callbacks.
     */
    boolean onResolutionRequest(DNSRequest request);
}
