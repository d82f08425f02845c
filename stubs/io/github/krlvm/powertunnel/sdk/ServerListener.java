// Stand-in for PowerTunnel (not served by any registry): told of the server's status changes.
package io.github.krlvm.powertunnel.sdk;

import io.github.krlvm.powertunnel.sdk.proxy.ProxyStatus;

public interface ServerListener {
    void beforeProxyStatusChanged(ProxyStatus status);

    void onProxyStatusChanged(ProxyStatus status);
}
