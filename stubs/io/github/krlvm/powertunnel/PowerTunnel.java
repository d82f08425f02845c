// Stand-in for PowerTunnel (not served by any registry): the tunnel server. start() and stop() walk the
// status through STARTING/RUNNING and STOPPING/NOT_RUNNING and tell the registered listeners; the
// proxying is handed on to LittleProxy (LittleProxyServer). Names are resolved through the DNS-over-HTTPS
// URL of the "dns" entry in configs/dns.ini under the tunnel's folder (the config the app writes on
// STARTING; PowerTunnel's DNS settings), by OkHttp's DoH client; without one, by the system.
package io.github.krlvm.powertunnel;

import com.google.common.net.InetAddresses;

import io.github.krlvm.powertunnel.sdk.ServerListener;
import io.github.krlvm.powertunnel.sdk.exceptions.ProxyStartException;
import io.github.krlvm.powertunnel.sdk.plugin.PluginInfo;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyAddress;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyServer;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyStatus;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

import org.littleshoot.proxy.HostResolver;

public class PowerTunnel {
    private final LittleProxyServer proxyServer;
    private final File parentDirectory;
    private final List<ServerListener> serverListeners = new CopyOnWriteArrayList<>();
    private ProxyStatus status = ProxyStatus.NOT_RUNNING;

    public PowerTunnel(ProxyAddress address, File parentDirectory) {
        this.proxyServer = new LittleProxyServer(address);
        this.parentDirectory = parentDirectory;
    }

    public ProxyServer getProxyServer() {
        return proxyServer;
    }

    public void registerServerListener(PluginInfo pluginInfo, ServerListener listener) {
        serverListeners.add(listener);
    }

    public void start() throws ProxyStartException {
        setStatus(ProxyStatus.STARTING);
        try {
            proxyServer.start(resolver());
        } catch (ProxyStartException e) {
            setStatus(ProxyStatus.NOT_RUNNING);
            throw e;
        }
        setStatus(ProxyStatus.RUNNING);
    }

    public void stop(boolean graceful) {
        if (status == ProxyStatus.NOT_RUNNING) {
            return;
        }
        setStatus(ProxyStatus.STOPPING);
        proxyServer.stop(graceful);
        setStatus(ProxyStatus.NOT_RUNNING);
    }

    private HostResolver resolver() {
        String url = null;
        try {
            for (String line : Files.readAllLines(new File(parentDirectory, "configs/dns.ini").toPath())) {
                if (line.startsWith("dns: ")) {
                    url = line.substring(5).trim();
                }
            }
        } catch (IOException e) {
            // No DNS config: names are resolved by the system.
        }
        HttpUrl dohUrl = url == null ? null : HttpUrl.parse(url);
        DnsOverHttps doh = dohUrl == null ? null : new DnsOverHttps.Builder().client(new OkHttpClient())
                .url(dohUrl).resolvePrivateAddresses(true).build();
        return (host, port) -> new InetSocketAddress(doh == null || InetAddresses.isInetAddress(host)
                ? InetAddress.getByName(host) : doh.lookup(host).get(0), port);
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
