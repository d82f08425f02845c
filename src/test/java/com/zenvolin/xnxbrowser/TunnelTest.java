/*
 * Runs the tunnel ProxyService that the splash screen starts. The tests check its status
 * broadcasts, its loopback port, the dns.ini it writes from the preferences, name resolution
 * through the DoH server, an upstream proxy with credentials, and shutdown. launchApp starts the
 * stub server, builds the splash, waits for the service start it makes and builds that service.
 * awaitBroadcast polls the broadcasts recorded by the application. The service and splash fields
 * carry state into stopTunnel, which must free the port so the next test can bind it.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.syvalix.dohp.service.ProxyService;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;

import app.proxy.controller.ProxyController;
import app.proxy.model.ProxyState;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TunnelTest {
    /**
     * Set by launchApp and replaced or nulled by tests that restart or stop the tunnel; stopTunnel
     * destroys whatever is left.
     */
    private ServiceController<ProxyService> service;
    private SplashActivity splash;

    @After
    public void stopTunnel() throws Exception {
        if (splash != null) {
            // The splash's settings fetch ends within the test, so its reply can't land in the next one.
            StartProgram.nextActivity(splash);
        }
        // Destroying the service is not enough on its own: the next test binds the same port, so
        // teardown waits until the port can be bound here.
        if (service != null) {
            service.destroy();
            waitForPortFree();
        }
    }

    @Test
    public void tunnelStartsWithTheAppOnLoopback() throws Exception {
        launchApp();
        // STARTING and RUNNING are looked up separately in all recorded broadcasts, so this checks
        // that both were sent, not their order.
        assertEquals("STARTING", awaitBroadcast(ProxyService.ACTION_STATUS, "STARTING"));
        assertEquals("RUNNING", awaitBroadcast(ProxyService.ACTION_STATUS, "RUNNING"));
        // A plain TCP connect shows that something listens on the loopback port.
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), ProxyService.PORT)) {
            assertTrue(socket.isConnected());
        }
    }

    @Test
    public void tunnelReportsFailureWhenItCannotStart() throws Exception {
        // Holding the port with the test's own socket makes the service's bind fail. The failure
        // broadcast is awaited with any value, which must then be FORCE_STARTED.
        try (ServerSocket taken = new ServerSocket(ProxyService.PORT, 1, InetAddress.getByName(ProxyService.HOST))) {
            launchApp();
            assertEquals("FORCE_STARTED", awaitBroadcast(ProxyService.ACTION_FAILURE, null));
        }
    }

    @Test
    public void dnsSettingsComeFromPrefsAndTheFetch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("DNSSEC", true).apply();
        launchApp();
        awaitBroadcast(ProxyService.ACTION_STATUS, "RUNNING");
        File ini = new File(app.getFilesDir(), "configs/dns.ini");
        // The lines expected once the fetched DNS settings are in the preferences: custom preset,
        // DNSSEC off, and the dns.example server's dns-query path.
        List<String> fetched = List.of("dnssec: false", "dns_preset: custom_doh", "dns: " + System.getProperty("dns.example") + "dns-query",
                "allow_insecure: true", "ignore_system_host: true");
        // The file holds the prefs of the moment the tunnel starts: the test's, or the fetched ones
        // when the settings fetch lands first.
        List<String> written = Files.readAllLines(ini.toPath());
        assertTrue(written.toString(), written.equals(List.of("dnssec: true", "dns_preset: google_doh", "dns: " + System.getProperty("doh"),
                "allow_insecure: true", "ignore_system_host: true")) || written.equals(fetched));
        // The DNS settings fetch (dns.example/dohp/dns.json) lands in the prefs; the next start writes them.
        for (int i = 0; i < 50 && !PreferenceManager.getDefaultSharedPreferences(app).contains("DNS_PRESET"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        service.destroy();
        waitForPortFree();
        // Clearing the recorded broadcasts drops the first run's RUNNING, so the next wait can
        // only match the restarted service.
        shadowOf(app).clearBroadcastIntents();
        // The restart is built without the splash's intent, with flags 0 and start id 2.
        service = Robolectric.buildService(ProxyService.class).create().startCommand(0, 2);
        awaitBroadcast(ProxyService.ACTION_STATUS, "RUNNING");
        assertEquals(fetched, Files.readAllLines(ini.toPath()));
    }

    @Test
    public void trafficReachesTheSiteWithNamesFromTheDohResolver() throws Exception {
        launchApp();
        awaitBroadcast(ProxyService.ACTION_STATUS, "RUNNING");
        OkHttpClient client = new OkHttpClient.Builder().proxy(tunnel()).build();
        // site.example has no address but the one the DoH stand-in gives.
        String url = System.getProperty("site.example").replace("127.0.0.1", "site.example") + "index.html";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("Reached through the tunnel"));
        }
        String unknown = System.getProperty("site.example").replace("127.0.0.1", "nowhere.example") + "index.html";
        try (Response response = client.newCall(new Request.Builder().url(unknown).build()).execute()) {
            // A name the resolver doesn't know must come back from the tunnel as a 502 response,
            // not as a client error.
            assertEquals(502, response.code());
        }
    }

    @Test
    public void upstreamProxyFromPrefsIsUsed() throws Exception {
        // The upstream is the dns.example stand-in: it answers a proxied request from its own files.
        Uri upstream = Uri.parse(System.getProperty("dns.example"));
        // Host, port, user and password are all stored as strings; UPSTREAM_PROXY set to true
        // turns the upstream on.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("UPSTREAM_PROXY", true).putString("UPSTREAM_PROXY_HOST", upstream.getHost())
                .putString("UPSTREAM_PROXY_PORT", String.valueOf(upstream.getPort()))
                .putString("UPSTREAM_PROXY_USER", "user").putString("UPSTREAM_PROXY_PASS", "pass").apply();
        launchApp();
        awaitBroadcast(ProxyService.ACTION_STATUS, "RUNNING");
        // OkHttp calls the proxy authenticator when the proxy answers with a challenge, and the
        // request is then resent with basic credentials user and pass.
        OkHttpClient client = new OkHttpClient.Builder().proxy(tunnel()).proxyAuthenticator((route, response) ->
                response.request().newBuilder().header("Proxy-Authorization", Credentials.basic("user", "pass")).build()).build();
        // A 200 whose body contains custom_doh, as dns.example's files hold, shows that the
        // upstream answered the request.
        String url = System.getProperty("site.example").replace("127.0.0.1", "site.example") + "dohp/dns.json";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("custom_doh"));
        }
    }

    @Test
    public void stoppingTheServiceStopsTheTunnel() throws Exception {
        launchApp();
        awaitBroadcast(ProxyService.ACTION_STATUS, "RUNNING");
        service.destroy();
        // Nulling the field keeps stopTunnel from destroying the service a second time.
        service = null;
        waitForPortFree();
        assertEquals("NOT_RUNNING", awaitBroadcast(ProxyService.ACTION_STATUS, "NOT_RUNNING"));
        // ProxyController.state is a static shared by every test, and it must read STOPPED after
        // shutdown.
        assertEquals(ProxyState.STOPPED, ProxyController.state);
    }

    /** Launches the app; the splash starts ProxyService, which the host (Robolectric) then runs. */
    private void launchApp() throws Exception {
        StubServer.start(new File("stubs/data"));
        // Reset because the static state survives from earlier tests in the same JVM.
        ProxyController.state = ProxyState.STOPPED; // a new process
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"))).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        // Polls up to five seconds for the splash to start a service; getNextStartedService
        // removes the intent it returns.
        for (int i = 0; i < 50 && (started = shadowOf(app).getNextStartedService()) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertNotNull("the app started no service", started);
        assertEquals(ProxyService.class.getName(), started.getComponent().getClassName());
        // Created and started with the app's own intent, with flags 0 and start id 1.
        service = Robolectric.buildService(ProxyService.class, started).create().startCommand(0, 1);
    }

    /** The value of the first broadcast with this action (and value, when given), waiting up to 5 s. */
    private static String awaitBroadcast(String action, String value) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // The list is copied so the scan works on a snapshot while more broadcasts may be
            // recorded. After five seconds without a match the method returns null, which fails
            // the callers' equality checks.
            for (Intent intent : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
                if (action.equals(intent.getAction()) && (value == null || value.equals(intent.getStringExtra("value")))) {
                    return intent.getStringExtra("value");
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * An HTTP proxy at the service's HOST and PORT, which both traffic tests hand to OkHttp.
     */
    private static Proxy tunnel() {
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ProxyService.HOST, ProxyService.PORT));
    }

    /**
     * A bind on HOST and PORT succeeds only when nothing holds them. The socket is closed at once
     * by try-with-resources, and a failed bind is retried every 100 ms for up to five seconds
     * before the error is thrown.
     */
    private static void waitForPortFree() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            try (ServerSocket socket = new ServerSocket(ProxyService.PORT, 1, InetAddress.getByName(ProxyService.HOST))) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("the tunnel still holds port " + ProxyService.PORT);
    }
}
