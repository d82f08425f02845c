/*
 * Checks what the splash screen's startup leaves behind when run against the stub server:
 * settings, block list, search engine and proxies in the preferences, page scripts in the
 * Documents folder and the database, and blockers that then use them. startApp is the common
 * entry; it waits for block.txt, so later steps see a saved list. openBrowser builds
 * BrowserActivity from the intent the splash started. Waits are polls with the main looper idled,
 * since the fetches reply asynchronously. The no-connection test calls the failure handler
 * directly instead of going through a real request.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.WebResourceRequest;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.ad.AdService;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView;

import app.api.ApiClient;
import app.common.TypedHolder;
import app.libversion.ActionHandler;
import app.media.hash.ItemHasher;
import app.tabs.TabWebViewClient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupConfigTest {
    /**
     * Files the app saves land in the application's external files Documents folder, and the tests
     * look them up there by name.
     */
    private static File documents(String name) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name);
    }

    /** Runs the main looper until done holds, for up to ten seconds. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        StartProgram.await(what, done);
    }

    /** The launcher against the stub server; returns the screen it opens once block.txt is saved. */
    private static Intent startApp() throws Exception {
        StubServer.start(new File("stubs/data"));
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = StartProgram.nextActivity(splash);
        assertNotNull("the splash screen opened nothing", next);
        await("block.txt saved", () -> documents("block.txt").isFile());
        return next;
    }

    private static BrowserActivity openBrowser() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, startApp()).setup().get();
        ShadowLooper.idleMainLooper();
        return browser;
    }

    /**
     * Builds a request that is not for the main frame, with no redirect, no gesture, method GET
     * and empty headers; only the URL varies between calls.
     */
    private static WebResourceRequest subRequest(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void startStoresSettingsBlockListSearchEngineAndProxies() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The three counters are set to 5 first, so the later sum of zero shows that startup reset
        // them rather than that they were absent; a missing key reads as -1.
        prefs.edit().putInt("COUNT_TAB", 5).putInt("COUNT_TOP_SITE", 5).putInt("COUNT_PROXY", 5).commit();
        startApp();
        // The search engine and proxy list are not covered by startApp's wait for block.txt, so
        // they get their own wait.
        await("search engine and proxies stored", () -> prefs.contains("SEARCH_ENGINE") && prefs.contains("PROXY_LIST"));
        assertTrue(prefs.getString("AD_SETTINGS", ""), prefs.getString("AD_SETTINGS", "").contains("splash"));
        assertEquals(0, prefs.getInt("COUNT_TAB", -1) + prefs.getInt("COUNT_TOP_SITE", -1) + prefs.getInt("COUNT_PROXY", -1));
        assertTrue(new String(Files.readAllBytes(documents("block.txt").toPath()), StandardCharsets.UTF_8).contains("ads.example"));
    }

    @Test
    public void noConnectionShowsMessageAndRetriesAfterTwoSeconds() {
        // An empty JSON object is stored as AD_SETTINGS first. onFailure is then called directly
        // with an ad settings call and an IOException.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("AD_SETTINGS", "{}").commit();
        // Built, not created: no request of its own runs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new ActionHandler(splash, 12).onFailure(ApiClient.retrofit.create(AdService.class).getAdSettings(), new IOException("offline"));
        assertEquals(splash.getString(R.string.message_no_connection), ShadowToast.getTextOfLatestToast());
        // After 1900 ms of looper time nothing has started. With 100 ms more, reaching 2000 ms,
        // the browser screen must start, which pins the retry delay to two seconds.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startStoresPageScripts() throws Exception {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        // The database outlives each test's application: start with no script row.
        app.applicationComponent.appDatabase.get().getOpenHelper().getWritableDatabase().delete("scripts", null, null);
        startApp();
        // Both saved files must exist before the database row is read.
        await("script saved", () -> documents("video.js").isFile() && documents("supported.json").isFile());
        File script = documents("video.js");
        // The two-element array lets the lambda pass out the domain and path it reads, since the
        // locals it captures must be effectively final.
        String[] row = new String[2];
        await("script row stored", () -> {
            try (Cursor cursor = app.applicationComponent.appDatabase.get().getOpenHelper().getReadableDatabase()
                    .query("SELECT domain, filePath FROM scripts")) {
                // An empty table means the row isn't written yet, so the poll goes on.
                if (!cursor.moveToFirst()) {
                    return false;
                }
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
                return true;
            }
        });
        assertEquals("video.example", row[0]);
        // The stored path must equal the saved script's path in the Documents folder.
        assertEquals(script.getPath(), row[1]);
        assertTrue(new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8).contains("showFab"));
    }

    @Test
    public void imagesOfBlockedHostsAreHidden() throws Exception {
        BrowserActivity browser = openBrowser();
        TabWebView tab = (TabWebView) browser.webView;
        // Boolean.TRUE.equals treats any answer other than true as not loaded yet, so the poll
        // goes on until the listed image host is blocked.
        await("block list loaded", () -> Boolean.TRUE.equals(tab.blocker.isHostBlocked("img.ads.example")));
        assertFalse(tab.blocker.isHostBlocked("example.org"));
        // Calling onPageFinished directly must make the client load a javascript: URL, read back
        // as the last loaded URL. That script must hide elements and test for ads.example or
        // tracker.example.
        tab.getWebViewClient().onPageFinished(tab, "https://example.org/");
        String script = shadowOf(tab).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("style.display = 'none'")
                && script.matches("(?s).*includes\\('(ads|tracker)\\.example'\\).*"));
    }

    @Test
    public void requestsToListedHostsAreBlocked() throws Exception {
        BrowserActivity browser = openBrowser();
        TabWebView tab = (TabWebView) browser.webView;
        // Without the image blocker only the ad blocker (hosts table and bloom filter) answers.
        tab.setBlocker(null);
        TabWebViewClient client = (TabWebViewClient) tab.getWebViewClient();
        // The first non-null answer for tracker.example marks the hosts as loaded. After that,
        // example.org must still get null, which lets its request through.
        await("hosts loaded", () -> client.shouldInterceptRequest(tab, subRequest("http://tracker.example/t.js")) != null);
        assertNull(client.shouldInterceptRequest(tab, subRequest("http://example.org/app.js")));
        // Once the hosts are loaded, the bloom filter store file for an ItemHasher(1) holder must
        // exist.
        assertTrue(new TypedHolder(RuntimeEnvironment.getApplication(), new ItemHasher(1)).getBloomFilterStore().isFile());
    }
}
