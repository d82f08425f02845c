// Stand-in for PowerTunnel (not served by any registry): a ServerListener that ignores every event.
package io.github.krlvm.powertunnel.sdk;

import io.github.krlvm.powertunnel.sdk.proxy.ProxyStatus;

public class ServerAdapter implements ServerListener {
    @Override
    public void beforeProxyStatusChanged(ProxyStatus status) {
    }

    @Override
    public void onProxyStatusChanged(ProxyStatus status) {
    }
}
