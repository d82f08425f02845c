/*
 * Robolectric tests for the proxy list. The browser's menu starts ProxyActivity for a result, a
 * row in the list is tapped, and the list's result is fed back to the browser, after which the
 * stored proxy and the JVM's proxy selection are checked. The proxy is carried in the http and
 * https proxy system properties, which goDirect clears after every test so later tests connect
 * directly. openBrowser must run before openList, and openList before tap, because each fills a
 * field the next one reads.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.proxy.ProxyActivity;

import app.util.AppUtilsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProxyTest {
    private BrowserActivity browser;
    /**
     * The intent the browser started for a result, kept so tap can deliver the list's answer back
     * against the same request.
     */
    private ShadowActivity.IntentForResult request;

    @After
    public void goDirect() {
        // Covers every proxy property the tests or the chosen proxy may set, so no test inherits a
        // proxy.
        for (String key : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort", "http.nonProxyHosts"}) {
            System.clearProperty(key);
        }
    }

    private void openBrowser() throws Exception {
        StubServer.start(new File("stubs/data"));
        // The VIEW intent is passed through StartProgram.throughSplash before the browser is built
        // against the stub server.
        browser = Robolectric.buildActivity(BrowserActivity.class,
                StartProgram.throughSplash(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")))).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the proxy list from the browser's menu and waits for the server's reply. */
    private ProxyActivity openList() throws Exception {
        browser.binding.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly for the item with id 8, and the activity
        // that starts is captured as a request for a result.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(8));
        request = shadowOf(browser).getNextStartedActivityForResult();
        ProxyActivity list = Robolectric.buildActivity(ProxyActivity.class, request.intent).setup().get();
        // Polls at most 50 times, 100 ms apart (about 5 seconds), while the loading indicator is
        // visible, idling the looper each round so a posted reply can be delivered; on timeout the
        // assertions that follow fail.
        for (int i = 0; i < 50 && list.findViewById(R.id.proxyLoading).getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static View row(ProxyActivity list) {
        RecyclerView view = list.findViewById(R.id.proxyList);
        // A fixed 480 by 800 layout makes the RecyclerView create its rows, so getChildAt(0) is
        // the first proxy.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view.getChildAt(0);
    }

    /** Taps the view in the list's first row and hands the list's result back to the browser. */
    private void tap(ProxyActivity list, int id) {
        row(list).findViewById(id).performClick();
        // Tapping a row ends the list; its result code and intent are then handed back to the
        // browser as a reply to the saved request.
        assertTrue(list.isFinishing());
        shadowOf(browser).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsTheServersProxies() throws Exception {
        openBrowser();
        ProxyActivity list = openList();
        assertEquals(1, list.proxyAdapter.getItemCount());
        View row = row(list);
        assertEquals("ZZ", ((TextView) row.findViewById(R.id.tvHost)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.checkboxProxy).getVisibility());
    }

    @Test
    public void listStopsLoadingWhenTheServerCannotBeReachedOrFails() throws Exception {
        openBrowser();
        // Through the site's stub server, which has no proxy list: an error status, no body.
        Uri site = Uri.parse(System.getProperty("site.example"));
        assertListEmptyThrough(site.getHost(), site.getPort());

        // Port 0 gets a free port; closing the socket at once leaves a port where connections are
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        assertListEmptyThrough("127.0.0.1", closed.getLocalPort());
    }

    /** Sends the list's request through the proxy at host:port; the list stops loading, with no rows. */
    private void assertListEmptyThrough(String host, int port) throws Exception {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", "" + port);
        // An empty nonProxyHosts removes the JVM's default exemption for localhost, so even local
        // requests go through the proxy.
        System.setProperty("http.nonProxyHosts", "");
        ((okhttp3.OkHttpClient) app.proxyclient.ProxyClient.retrofit.callFactory()).connectionPool().evictAll();
        ProxyActivity list = openList();
        assertEquals(View.GONE, list.findViewById(R.id.proxyLoading).getVisibility());
        assertEquals(0, list.proxyAdapter.getItemCount());
    }

    @Test
    public void pagesLoadThroughTheChosenProxy() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        try (ServerSocket proxy = new ServerSocket(8080, 50, InetAddress.getLoopbackAddress())) {
            Thread thread = new Thread(() -> {
                while (true) {
                    try (Socket socket = proxy.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        seen.add(in.readLine());
                        // Skips headers up to the blank line before answering; readLine returns
                        // null if the client closes first, and the catch then ends the thread.
                        while (!in.readLine().isEmpty()) { }
                        // An empty 200 reply with Connection: close, so each request uses its own
                        // socket.
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            // A daemon thread cannot keep the JVM alive; the loop also ends when the socket is
            // closed at the end of the try block and accept throws.
            thread.setDaemon(true);
            thread.start();
            openBrowser();
            tap(openList(), R.id.layoutItemProxy);
            assertEquals("127.0.0.1:8080", AppUtilsKt.getProxyHost() + ":" + AppUtilsKt.getProxyPort());
            // The WebView's network stack reads the proxy the platform way; fetch the tab's page so.
            String page = BrowserScreenTest.go(browser, "http://example.org/page");
            assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
            // A client talking to a proxy sends the absolute URL in its request line, which shows
            // the fetch went through this proxy; the recorded lines serve as the failure message.
            assertTrue(seen.toString(), seen.contains("GET http://example.org/page HTTP/1.1"));
        }
    }

    @Test
    public void removingTheProxyGoesDirect() throws Exception {
        openBrowser();
        tap(openList(), R.id.layoutItemProxy);
        ProxyActivity list = openList();
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.checkboxProxy).getVisibility());
        tap(list, R.id.removeProxy);
        assertNull(AppUtilsKt.getProxyHost());
        String page = BrowserScreenTest.go(browser, "http://example.org/page");
        assertEquals(Proxy.NO_PROXY, ProxySelector.getDefault().select(URI.create(page)).get(0));
    }
}
