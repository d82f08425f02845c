// Stand-in for PowerTunnel (not served by any registry): the proxy server of the tunnel. It keeps the
// settings the app gives it and hands the proxying on to LittleProxy (served, on Netty): an HTTP proxy
// on the tunnel's address that resolves names through the given resolver, asks its clients for the
// authorization credentials when they are set and passes traffic on to the upstream proxy when one is set.
package io.github.krlvm.powertunnel;

import io.github.krlvm.powertunnel.sdk.exceptions.ProxyStartException;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyAddress;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyCredentials;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyServer;
import io.github.krlvm.powertunnel.sdk.proxy.UpstreamProxyServer;

import java.net.InetSocketAddress;

import org.littleshoot.proxy.ChainedProxyAdapter;
import org.littleshoot.proxy.ChainedProxyType;
import org.littleshoot.proxy.HostResolver;
import org.littleshoot.proxy.HttpProxyServer;
import org.littleshoot.proxy.HttpProxyServerBootstrap;
import org.littleshoot.proxy.ProxyAuthenticator;
import org.littleshoot.proxy.impl.DefaultHttpProxyServer;

/**
 * Holds the proxy settings the app passes in and, on start, builds a LittleProxy server from them,
 * with the given resolver, optional client credentials and optional upstream proxy. Unlike
 * PowerTunnel's own server, which can be set up to intercept HTTPS (MITM) and then reports it as
 * enabled, this stub sets up no interception, so isMITMEnabled is fixed at false.
 */
public class LittleProxyServer implements ProxyServer {
    private final ProxyAddress address;
    private boolean hostnamesAvailable;
    private UpstreamProxyServer upstreamProxyServer;
    private ProxyCredentials authorizationCredentials;
    private boolean allowRequestsToOriginServer = true;
    private HttpProxyServer server;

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

    void start(HostResolver resolver) throws ProxyStartException {
        HttpProxyServerBootstrap bootstrap = DefaultHttpProxyServer.bootstrap()
                .withAddress(new InetSocketAddress(address.getHost(), address.getPort()))
                .withServerResolver(resolver)
                .withAllowRequestToOriginServer(allowRequestsToOriginServer);
        ProxyCredentials credentials = authorizationCredentials;
        if (credentials != null) {
            bootstrap.withProxyAuthenticator(new ProxyAuthenticator() {
                @Override
                public boolean authenticate(String userName, String password) {
                    return credentials.getUsername().equals(userName) && credentials.getPassword().equals(password);
                }

                @Override
                public String getRealm() {
                    return null;
                }
            });
        }
        UpstreamProxyServer upstream = upstreamProxyServer;
        if (upstream != null) {
            bootstrap.withChainProxyManager((request, chainedProxies, clientDetails) -> chainedProxies.add(new ChainedProxyAdapter() {
                @Override
                public InetSocketAddress getChainedProxyAddress() {
                    return new InetSocketAddress(upstream.getAddress().getHost(), upstream.getAddress().getPort());
                }

                @Override
                public ChainedProxyType getChainedProxyType() {
                    return ChainedProxyType.valueOf(upstream.getType().name());
                }

                @Override
                public String getUsername() {
                    return upstream.getCredentials() == null ? null : upstream.getCredentials().getUsername();
                }

                @Override
                public String getPassword() {
                    return upstream.getCredentials() == null ? null : upstream.getCredentials().getPassword();
                }
            }));
        }
        try {
            server = bootstrap.start();
        } catch (RuntimeException e) {
            throw new ProxyStartException("Unable to start the proxy on " + address.getHost() + ":" + address.getPort() + ": " + e);
        }
    }

    void stop(boolean graceful) {
        if (server != null) {
            if (graceful) {
                server.stop();
            } else {
                server.abort();
            }
            server = null;
        }
    }
}
