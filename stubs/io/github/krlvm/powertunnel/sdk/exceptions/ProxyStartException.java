// Stand-in for PowerTunnel (not served by any registry): the tunnel could not start.
package io.github.krlvm.powertunnel.sdk.exceptions;

public class ProxyStartException extends Exception {
    public ProxyStartException(String message) {
        super(message);
    }
}
