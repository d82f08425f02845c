// Stand-in for PowerTunnel (not served): a host name the proxy is asked to resolve.
package io.github.krlvm.powertunnel.sdk.proxy;

public interface DNSRequest {
    String getHost();
}
