package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import app.browser.BrowserTabPresenter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BrowserScreenTest {
    private BrowserActivity open(String url) throws Exception {
        StubServer.start(new File("stubs/data"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return browser;
    }

    private static String go(BrowserActivity browser, String text) {
        browser.binding.urlInput.setText(text);
        browser.binding.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
        return shadowOf(browser.webView).getLastLoadedUrl();
    }

    @Test
    public void urlBarLoadsUrlsAndSearchesWords() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        assertEquals("https://example.org/page", go(browser, "https://example.org/page"));
        String search = go(browser, "hello world");
        assertTrue(search, search.contains("hello") && search.contains("world") && search.startsWith("http"));
    }

    @Test
    public void tabsOpenAndClose() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        BrowserTabPresenter presenter = browser.getPresenter();
        presenter.openTab(new UrlInitializer("https://example.net/"), true);
        ShadowLooper.idleMainLooper();
        assertEquals(2, presenter.viewState.tabs.size());
        assertEquals("https://example.net/", shadowOf(browser.webView).getLastLoadedUrl());
        presenter.closeTab(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, presenter.viewState.tabs.size());
        assertEquals("https://example.org/", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void homePageShowsTopSitesFromTheServer() throws Exception {
        StubServer.start(new File("stubs/data"));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent()).setup().get();
        for (int i = 0; i < 50 && (browser.topSiteAdapter == null || browser.topSiteAdapter.getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(4, browser.topSiteAdapter.getItemCount());
    }

    @Test
    public void backFromTheSearchedPageGoesHome() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        go(browser, "https://example.org/page");
        browser.getPresenter().onBackPressed();
        ShadowLooper.idleMainLooper();
        String home = shadowOf(browser.webView).getLastLoadedUrl();
        assertTrue(home, home.endsWith("homepage.html"));
        assertTrue(!browser.isFinishing());
    }
}
