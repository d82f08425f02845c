// Stand-in for PowerTunnel (not served by any registry): a host and port.
package io.github.krlvm.powertunnel.sdk.proxy;

public class ProxyAddress {
    private final String host;
    private final int port;

    public ProxyAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
