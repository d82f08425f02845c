// Stand-in for PowerTunnel (not served by any registry): the states of the proxy server.
package io.github.krlvm.powertunnel.sdk.proxy;

public enum ProxyStatus {
    NOT_RUNNING,
    STARTING,
    RUNNING,
    STOPPING
}
