// Stand-in for PowerTunnel (not served by any registry): the tunnel server. LittleProxy and Netty are not
// served either, so it opens no socket: start() and stop() only walk the status through
// STARTING/RUNNING and STOPPING/NOT_RUNNING and tell the registered listeners.
package io.github.krlvm.powertunnel;

import io.github.krlvm.powertunnel.sdk.ServerListener;
import io.github.krlvm.powertunnel.sdk.exceptions.ProxyStartException;
import io.github.krlvm.powertunnel.sdk.plugin.PluginInfo;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyAddress;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyServer;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PowerTunnel {
    private final LittleProxyServer proxyServer;
    private final List<ServerListener> serverListeners = new CopyOnWriteArrayList<>();
    private ProxyStatus status = ProxyStatus.NOT_RUNNING;

    public PowerTunnel(ProxyAddress address) {
        this.proxyServer = new LittleProxyServer(address);
    }

    public ProxyServer getProxyServer() {
        return proxyServer;
    }

    public void registerServerListener(PluginInfo pluginInfo, ServerListener listener) {
        serverListeners.add(listener);
    }

    public void start() throws ProxyStartException {
        setStatus(ProxyStatus.STARTING);
        setStatus(ProxyStatus.RUNNING);
    }

    public void stop(boolean graceful) {
        if (status == ProxyStatus.NOT_RUNNING) {
            return;
        }
        setStatus(ProxyStatus.STOPPING);
        setStatus(ProxyStatus.NOT_RUNNING);
    }

    private void setStatus(ProxyStatus newStatus) {
        for (ServerListener listener : serverListeners) {
            listener.beforeProxyStatusChanged(newStatus);
        }
        status = newStatus;
        for (ServerListener listener : serverListeners) {
            listener.onProxyStatusChanged(newStatus);
        }
    }
}
