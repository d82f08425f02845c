/*
 * Connects the PowerTunnel proxy to the Android service. Before each status change it requests DNS
 * settings. While the proxy is starting, it rewrites configs/dns.ini from shared preferences and
 * applies the upstream-proxy, authorization and origin-server options to the proxy server.
 * ServerTask registers this listener on the tunnel before starting it, so the tunnel field must be
 * set before a STARTING or RUNNING status arrives. Once running, a broadcast is sent if MITM is
 * enabled. Any throwable, checked ones included, leaves the callback unchanged through
 * sneakyThrow.
 */
package proxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Build;

import androidx.preference.PreferenceManager;

import app.dns.DnsCallback;

import com.syvalix.dohp.data.network.DnsInterface;
import com.syvalix.dohp.data.network.ServiceBuilder;
import com.syvalix.dohp.service.ProxyService;

import kotlin.io.FilesKt;

import flags.SdkFlags;

import app.market.ui.MultiCallbackHandler;

import io.github.krlvm.powertunnel.LittleProxyServer;
import io.github.krlvm.powertunnel.PowerTunnel;
import io.github.krlvm.powertunnel.sdk.ServerListener;
import io.github.krlvm.powertunnel.sdk.plugin.PluginInfo;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyAddress;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyCredentials;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyServer;
import io.github.krlvm.powertunnel.sdk.proxy.ProxyStatus;
import io.github.krlvm.powertunnel.sdk.proxy.UpstreamProxyServer;
import io.github.krlvm.powertunnel.sdk.types.UpstreamProxyType;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Consumer;

public final class ProxyManager implements ServerListener {
    public PowerTunnel tunnel;
    public final ProxyService service;
    public final Consumer onStatusChange;
    public final Consumer onError;
    public final MultiCallbackHandler settings;
    public final PluginInfo pluginInfo;
    public final String logTag;
    public ProxyManager(ProxyService service,Consumer onStatusChange,Consumer onError,ArrayList plugins) {
        this.service = service;
        this.onStatusChange = onStatusChange;
        this.onError = onError;
        // The handler only carries the service as its target; beforeProxyStatusChanged reads
        // shared preferences through that target.
        MultiCallbackHandler settings = new MultiCallbackHandler();
        settings.target = service;
        PreferenceManager.getDefaultSharedPreferences(service);
        this.settings = settings;
        pluginInfo = new PluginInfo("android-app","2.6.3",111,"Android", "", "", "", new String[0],null,110,null);
        logTag = "ProxyManager";
    }

    @Override
    public final void beforeProxyStatusChanged(ProxyStatus status) {
        try {
            Intrinsics.checkNotNullParameter(status, "status");
            // This runs for every status, not only STARTING, so a DNS settings request is enqueued
            // on each transition.
            ServiceBuilder.INSTANCE.buildService(DnsInterface.class).fetchDnsSettings().enqueue(new DnsCallback(this,28));
            Context context = this.service;
            var settings = this.settings;
            if (status == ProxyStatus.STARTING) {
                SdkFlags.sdkAtLeast28 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
                PowerTunnel tunnel = this.tunnel;
                // Throws NullPointerException when no tunnel has been assigned yet.
                Intrinsics.checkNotNull(tunnel);
                ProxyServer proxyServer = tunnel.getProxyServer();
                Intrinsics.checkNotNull(proxyServer);
                if (proxyServer instanceof LittleProxyServer) {
                    ((LittleProxyServer)proxyServer).setHostnamesAvailability(true);
                }

                PreferenceManager.getDefaultSharedPreferences(context);
                File filesDir = context.getFilesDir();
                File dnsConfFile = new File(filesDir, "configs/dns.ini");
                // Opening a PrintWriter truncates the file, so the appends below start from empty;
                // if the configs directory is missing it throws FileNotFoundException, which
                // propagates out of the callback.
                PrintWriter printWriter  = new PrintWriter(dnsConfFile);
                printWriter.print("");
                printWriter.close();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((ProxyService) settings.target);
                // Each setting is appended as one "name: value" line; with every preference unset
                // the file reads dnssec: false, dns_preset: google_doh, dns: the doh system
                // property or its built-in default, allow_insecure: true, ignore_system_host:
                // true.
                FilesKt.appendText(dnsConfFile, "dnssec: " + preferences.getBoolean("DNSSEC", false) + "\n", kotlin.text.Charsets.UTF_8);
                String str2 = preferences.getString("DNS_PRESET", "google_doh");
                FilesKt.appendText(dnsConfFile, "dns_preset: " + str2 + "\n", kotlin.text.Charsets.UTF_8);
                String str3 = preferences.getString("DNS", System.getProperty("doh", "https://8.8.8.8/dns-query"));
                FilesKt.appendText(dnsConfFile, "dns: " + str3 + "\n", kotlin.text.Charsets.UTF_8);
                FilesKt.appendText(dnsConfFile, "allow_insecure: " + preferences.getBoolean("ALLOW_INSECURE", true) + "\n", kotlin.text.Charsets.UTF_8);
                FilesKt.appendText(dnsConfFile, "ignore_system_host: " + preferences.getBoolean("IGNORE_SYSTEM_HOST", true) + "\n", kotlin.text.Charsets.UTF_8);
                if (preferences.getBoolean("UPSTREAM_PROXY", false)) {
                    ProxyCredentials proxyCredentials = null;
                    if (preferences.getBoolean("UPSTREAM_PROXY", false)) {
                        String str5 = preferences.getString("UPSTREAM_PROXY_USER", "");
                        String str6 = preferences.getString("UPSTREAM_PROXY_PASS", "");
                        proxyCredentials = new ProxyCredentials(str5, str6);
                    }
                    String str7 = preferences.getString("UPSTREAM_PROXY_HOST", "");
                    String str8 = preferences.getString("UPSTREAM_PROXY_PORT", "443");
                    Intrinsics.checkNotNull(str8);
                    // The port is stored as a string preference; a non-numeric value throws
                    // NumberFormatException, which reaches the catch below and is rethrown.
                    int i = Integer.parseInt(str8);
                    ProxyAddress proxyAddress = new ProxyAddress(str7, i);
                    String str9 = preferences.getString("UPSTREAM_PROXY_PROTOCOL", "http");
                    Intrinsics.checkNotNullExpressionValue(str9, "getUpstreamProxyProtocol(...)");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    String upperCase = str9.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    // The protocol name is upper-cased to match an enum constant, so "http"
                    // becomes HTTP; a name with no matching constant makes valueOf throw
                    // IllegalArgumentException.
                    UpstreamProxyType upstreamProxyType = UpstreamProxyType.valueOf(upperCase);
                    proxyServer.setUpstreamProxyServer(new UpstreamProxyServer(proxyAddress, proxyCredentials, upstreamProxyType));
                }
                if (preferences.getBoolean("UPSTREAM_PROXY", false)) {
                    String str10 = preferences.getString("UPSTREAM_PROXY_USER", "");
                    String str11 = preferences.getString("UPSTREAM_PROXY_PASS", "");
                    // Uses the same UPSTREAM_PROXY_USER and UPSTREAM_PROXY_PASS values as the
                    // upstream credentials above, under the same flag.
                    proxyServer.setAuthorizationCredentials(new ProxyCredentials(str10, str11));
                }
                // Requests to the origin server stay allowed when the preference is unset.
                proxyServer.setAllowRequestsToOriginServer(preferences.getBoolean("ALLOW_REQUEST_TO_ORIGIN_SERVER", true));
            } else if (status == ProxyStatus.RUNNING) {
                PowerTunnel tunnel = this.tunnel;
                Intrinsics.checkNotNull(tunnel);
                ProxyServer proxyServer = tunnel.getProxyServer();
                Intrinsics.checkNotNull(proxyServer);
                if (proxyServer.isMITMEnabled()) {
                    // The certificate broadcast is sent only when the running proxy reports MITM
                    // enabled.
                    context.sendBroadcast(new Intent("com.syvalix.dohp.broadcast.CERT"));
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; writing throw here just marks this path as ending.
            throw sneakyThrow(thrown);
        }

    }
    @Override
    public final void onProxyStatusChanged(ProxyStatus proxyStatus) {
        // Nothing happens beyond the null check; after start, status changes reach onStatusChange
        // through StatusForwarder.
        Intrinsics.checkNotNullParameter(proxyStatus, "status");
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
