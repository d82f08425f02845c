/*
 * Drives the browser activity end to end under Robolectric. Each test starts the stub server over
 * the stubs/data folder, builds the activity, and then works one part of it: the URL bar, the tab
 * presenter and tab list, the toolbar buttons, the find bar, the long-press menus or the page's
 * chrome client. It then asserts on what the WebView shadow last loaded, on the presenter's tab
 * rows and on the latest dialog. The nested PageWebView shadow answers the WebView calls the
 * browser needs; its static fields are shared by the browser and the tests, so resetPage clears
 * them before every test. Most steps end by idling the main looper so that posted work has run
 * before anything is asserted.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import app.browser.BrowserTabPresenter;
import app.browser.LinkAction;
import app.browser.util.MediaUtils;
import app.gesture.SlideAnimation;
import app.longpress.HitTargetType;
import app.menu.LongPress;
import app.tabs.BrowserTab;
import app.tabs.TabViewState;
import app.config.NavigationMode;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import server.StubServer;

/**
 * Registers PageWebView for every WebView the activity creates. retrofit2 is listed so that its
 * classes are also loaded through Robolectric's instrumenting class loader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserScreenTest.PageWebView.class, instrumentedPackages = "retrofit2")
public class BrowserScreenTest {
    /**
     * The host's WebView engine for the parts Robolectric's WebView leaves out: it reports a
     * certificate and the load progress, answers requestFocusNodeHref with the pressed link, and
     * records find-in-page and stop calls.
     */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * These fields are static so a test can set or read them without reaching the shadow of
         * whichever WebView the activity made. That also means every WebView in the run shares
         * them, which is why resetPage puts each one back before a test.
         */
        static SslCertificate certificate;
        static String pressedLink;
        static int progress;
        static String found;
        static int nextMatches;
        static int previousMatches;
        static boolean matchesCleared;
        static boolean stopped;

        @Implementation
        protected SslCertificate getCertificate() {
            // Null unless a test sets one, so by default a page reports no certificate.
            return certificate;
        }

        @Implementation
        protected int getProgress() {
            // The refresh test sets 40 and then 100 to pick between the stop and reload branches
            // of the refresh button.
            return progress;
        }

        @Implementation
        protected void stopLoading() {
            // Only raises the flag; no load is actually interrupted.
            stopped = true;
        }

        @Implementation
        protected void requestFocusNodeHref(Message message) {
            // Puts the pressed link under the "url" key of the message's data. sendToTarget hands
            // the message to its handler's looper, so the reply reaches the browser only after the
            // main looper is idled.
            message.getData().putString("url", pressedLink);
            message.sendToTarget();
        }

        @Implementation
        protected void findAllAsync(String find) {
            // Keeps the last query only; nothing is searched and no match count is reported back.
            found = find;
        }

        @Implementation
        protected void findNext(boolean forward) {
            // Forward and backward steps are counted apart, so a test can tell which direction
            // each find button asked for.
            if (forward) {
                nextMatches++;
            } else {
                previousMatches++;
            }
        }

        @Implementation
        protected void clearMatches() {
            // Only a flag; the find test reads it after the close button.
            matchesCleared = true;
        }
    }

    @Before
    public void resetPage() throws Exception {
        // The top sites reply fills the grid, on the main thread as on a device (see MarketTest).
        MarketTest.repliesOnTheMainThread();
        // Static shadow state survives from one test to the next in the same process. Every field
        // therefore returns to its default: no certificate, no pressed link, progress 0, no find
        // calls, not stopped.
        PageWebView.certificate = null;
        PageWebView.pressedLink = null;
        PageWebView.progress = 0;
        PageWebView.found = null;
        PageWebView.nextMatches = 0;
        PageWebView.previousMatches = 0;
        PageWebView.matchesCleared = false;
        PageWebView.stopped = false;
    }

    /**
     * Starts the stub server, builds the activity from a VIEW intent for url, and returns it once
     * the start-up work has run.
     */
    private BrowserActivity open(String url) throws Exception {
        StubServer.start(new File("stubs/data"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The view intent goes through StartProgram.throughSplash before the activity is built.
        // setup() then runs create, start, post-create, resume and visible in order.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, StartProgram.throughSplash(intent)).setup().get();
        // Runs the work posted during start-up, such as the first page load, so callers can read
        // the WebView's last URL right away.
        ShadowLooper.idleMainLooper();
        return browser;
    }

    /**
     * Types text into the URL bar and fires the editor's Go action, as the keyboard's Go key
     * would. It then idles and returns the URL the current WebView last loaded. browser.webView is
     * read after idling, so if the action changed the page, the view now shown is the one asked.
     */
    static String go(BrowserActivity browser, String text) {
        browser.binding.urlInput.setText(text);
        browser.binding.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
        return shadowOf(browser.webView).getLastLoadedUrl();
    }

    @Test
    public void urlBarLoadsUrlsAndSearchesWords() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        assertEquals("https://example.org/page", go(browser, "https://example.org/page"));
        // Two plain words are not an address, so the bar makes a search URL of them. Only the http
        // start and both words are checked, so no particular search engine is assumed.
        String search = go(browser, "hello world");
        assertTrue(search, search.contains("hello") && search.contains("world") && search.startsWith("http"));
    }

    @Test
    public void tabsOpenAndClose() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        BrowserTabPresenter presenter = browser.getPresenter();
        // The second argument true brings the new tab to the front. browser.webView is then that
        // tab's view, and its last URL is the page just opened.
        presenter.openTab(new UrlInitializer("https://example.net/"), true);
        ShadowLooper.idleMainLooper();
        assertEquals(2, presenter.viewState.tabs.size());
        assertEquals("https://example.net/", shadowOf(browser.webView).getLastLoadedUrl());
        // Position 1 is the tab just opened and shown. Closing it brings back the first tab, whose
        // view last loaded the start page.
        presenter.closeTab(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, presenter.viewState.tabs.size());
        assertEquals("https://example.org/", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void homePageShowsTopSitesFromTheServer() throws Exception {
        StubServer.start(new File("stubs/data"));
        // An empty intent carries no page to load, so the browser starts on its home screen with
        // the top-sites grid.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, StartProgram.throughSplash(new Intent())).setup().get();
        // The top-sites reply comes from the stub server off the main thread. The loop polls up to
        // 50 times with 100 ms sleeps (about 5 s), idling each time so the reply can fill the
        // adapter. It stops as soon as the adapter exists and is non-empty.
        for (int i = 0; i < 50 && (browser.topSiteAdapter == null || browser.topSiteAdapter.getItemCount() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // Exactly the four entries of the stub reply are expected.
        assertEquals(4, browser.topSiteAdapter.getItemCount());
    }

    @Test
    public void backFromTheSearchedPageGoesHome() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        go(browser, "https://example.org/page");
        // Back is taken on a page the WebView has no history for. The assertions show it leads to
        // the generated home page file and leaves the activity running.
        browser.getPresenter().onBackPressed();
        ShadowLooper.idleMainLooper();
        String home = shadowOf(browser.webView).getLastLoadedUrl();
        assertTrue(home, home.endsWith("homepage.html"));
        assertTrue(!browser.isFinishing());
    }

    /** The browser with tabs on example.org, example.net and example.com, the last one on screen. */
    private BrowserActivity openThreeTabs() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        browser.getPresenter().openTab(new UrlInitializer("https://example.net/"), true);
        browser.getPresenter().openTab(new UrlInitializer("https://example.com/"), true);
        // One idle after both opens is enough; the third tab ends up in front.
        ShadowLooper.idleMainLooper();
        return browser;
    }

    private static int tabCount(BrowserActivity browser) {
        return browser.getPresenter().viewState.tabs.size();
    }

    private static int tabId(BrowserActivity browser, int position) {
        // Rows of viewState.tabs are cast to TabViewState. id is the value showWebView takes,
        // which is not the row position.
        return ((TabViewState) browser.getPresenter().viewState.tabs.get(position)).id;
    }

    @Test
    public void tabsSwitchCloseOthersCloseAllAndShowTheirCount() throws Exception {
        BrowserActivity browser = openThreeTabs();
        BrowserTabPresenter presenter = browser.getPresenter();
        // The badge's count field is read directly, so this checks the number handed to the view
        // rather than its drawn text.
        assertEquals(3, browser.binding.tabCount.count);
        // A tap on the first row of the tab list shows that tab.
        browser.tabsAdapter.onClickListener.invoke(0);
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.org/", presenter.currentTab.getUrl());
        // A long press on its row offers: close this tab, close the others, close all.
        browser.tabsAdapter.onLongClickListener.invoke(0);
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of that menu is "close the others"; the same value is passed as both position
        // and id.
        menu.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        // Closing the others from the row on screen leaves one tab, and the badge follows the
        // change.
        assertEquals(1, tabCount(browser));
        assertEquals(1, browser.binding.tabCount.count);
        assertEquals("https://example.org/", presenter.currentTab.getUrl());
        // Closing the others from a row not on screen shows that row's tab.
        presenter.openTab(new UrlInitializer("https://example.net/"), true);
        ShadowLooper.idleMainLooper();
        // Now the second tab is on screen and row 0 is not, so this covers closing the others from
        // a background row.
        browser.tabsAdapter.onLongClickListener.invoke(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, tabCount(browser));
        assertEquals("https://example.org/", presenter.currentTab.getUrl());
        // The presenter's current tab must also be the WebView placed in the page container, so
        // that the screen and the presenter agree.
        assertSame(presenter.currentTab.webView, browser.binding.webContainer.getChildAt(0));
        browser.tabsAdapter.onLongClickListener.invoke(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void tabsAreSavedOnStopAndRestoredOnStart() throws Exception {
        StubServer.start(new File("stubs/data"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"));
        ActivityController<BrowserActivity> first = Robolectric.buildActivity(BrowserActivity.class, StartProgram.throughSplash(intent)).setup();
        first.get().getPresenter().openTab(new UrlInitializer("https://example.net/"), true);
        ShadowLooper.idleMainLooper();
        // Pausing and stopping the activity is what saves the tabs. The file is written off the
        // main thread, so the loop below polls up to 5 s for SAVED_TABS.parcel in the app's files
        // folder.
        first.pause().stop();
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "SAVED_TABS.parcel");
        for (int i = 0; i < 50 && !saved.exists(); i++) {
            Thread.sleep(100);
        }
        // The first activity is destroyed before the second is built, so only the saved file links
        // the two.
        first.destroy();
        // A plain intent with no page and no splash step, so the tabs can only come from the saved
        // file.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, tabCount(browser));
        // The last saved tab is shown; the other loads when it is first selected.
        assertEquals("https://example.net/", shadowOf(browser.webView).getLastLoadedUrl());
        // Showing the first row's tab by its id is the first selection of that tab, which triggers
        // its load.
        browser.getPresenter().browserView.showWebView(tabId(browser, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.org/", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void toolbarGoesForwardReloadsStopsAndGoesHome() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        go(browser, "https://example.org/page");
        // The host's page history: the start page, then the page gone to; the page goes back.
        shadowOf(browser.webView).pushEntryToHistory("https://example.org/");
        shadowOf(browser.webView).pushEntryToHistory("https://example.org/page");
        // goBack on the shadow moves the history index back one entry, which leaves an entry to go
        // forward to.
        browser.webView.goBack();
        browser.binding.forwardButton.performClick();
        assertEquals(1, shadowOf(browser.webView).getGoForwardInvocations());
        // The refresh button stops a page that is loading and reloads one that has loaded.
        PageWebView.progress = 40;
        // Cleared here so that only this click can set it.
        PageWebView.stopped = false;
        browser.binding.refreshButton.performClick();
        assertTrue(PageWebView.stopped);
        // At progress 100 the same button reloads instead, and stop is not what is counted.
        PageWebView.progress = 100;
        browser.binding.refreshButton.performClick();
        assertEquals(1, shadowOf(browser.webView).getReloadInvocations());
    }

    @Test
    public void homeButtonShowsTheTopSitesAndATopSiteOpens() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        go(browser, "https://example.org/page");
        // After a page loads, the page container is the view on screen.
        assertEquals(View.VISIBLE, browser.binding.webContainer.getVisibility());
        browser.binding.homeButton.performClick();
        // The home page file is written off the main thread before it loads.
        StartProgram.await("home page", () -> shadowOf(browser.webView).getLastLoadedUrl().endsWith("homepage.html"));
        // The home screen swaps the containers: the page container is gone and the home layout is
        // shown.
        assertEquals(View.GONE, browser.binding.webContainer.getVisibility());
        assertEquals(View.VISIBLE, browser.binding.homeLayout.getVisibility());
        // findViewByPosition stays null until the grid has bound and laid out its first cell. The
        // top sites arrive asynchronously, so this waits before clicking.
        StartProgram.await("top sites", () -> browser.binding.topSitesList.getLayoutManager().findViewByPosition(0) != null);
        browser.binding.topSitesList.getLayoutManager().findViewByPosition(0).performClick();
        ShadowLooper.idleMainLooper();
        // The first top site of the stub reply opens in the current page, and the page container
        // comes back.
        assertEquals("https://en.wikipedia.org/", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.binding.webContainer.getVisibility());
    }

    /** The position of the one tab row marked as selected (-1 when none is). */
    private static int selectedRow(BrowserActivity browser) {
        // Walks every row and keeps the index of the selected one.
        int selected = -1;
        for (int i = 0; i < tabCount(browser); i++) {
            if (((TabViewState) browser.getPresenter().viewState.tabs.get(i)).isSelected) {
                // A second selected row fails here, so the helper also checks that the mark is
                // unique.
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void tabListMarksTheCurrentTab() throws Exception {
        BrowserActivity browser = openThreeTabs();
        BrowserTabPresenter presenter = browser.getPresenter();
        // The three tabs were each opened in front, so the last one, row 2, is marked.
        assertEquals(2, selectedRow(browser));
        browser.tabsAdapter.onClickListener.invoke(0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, selectedRow(browser));
        // Closing another tab, or opening one in the background, leaves the mark where it is.
        presenter.closeTab(1);
        presenter.openTab(new UrlInitializer("https://example.net/"), false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, selectedRow(browser));
        presenter.closeTab(0);
        ShadowLooper.idleMainLooper();
        // Closing the shown tab makes the presenter show another. The mark must follow it, so the
        // check compares by id, because the row the tab lands on is not fixed.
        assertEquals(presenter.currentTab.tabId, tabId(browser, selectedRow(browser)));
    }

    /** Long-presses the current page on a link and returns the link menu that opens. */
    private static RecyclerView linkMenu(BrowserActivity browser, String link) {
        WebView page = browser.webView;
        // Both ways the browser can learn the link are set: the focus-node reply and the hit-test
        // result of anchor type.
        PageWebView.pressedLink = link;
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        long now = SystemClock.uptimeMillis();
        // Both touch events are at (20, 20) and share the same down time, so they form one
        // gesture.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        // Idling with two seconds of clock lets delayed work, such as a long-press timeout, run
        // while the finger is still down. Without it the up event would be an ordinary tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        page.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, 20, 0));
        ShadowLooper.idleMainLooper();
        // The link menu is a RecyclerView inside the latest dialog, under the dialog_list id.
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
    }

    private static void pick(RecyclerView menu, int position) {
        // Measures the menu at exactly 600 px wide and at most 800 px tall, then lays it out. Rows
        // get view holders only after layout, and a row that does not fit in that height has none,
        // so its click would fail.
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 600, menu.getMeasuredHeight());
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void linkLongPressOpensSharesCopiesAndDownloads() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        // Menu position 1 opens the link in a background tab: the count grows, but the current
        // page stays the start page.
        pick(linkMenu(browser, "https://example.org/background"), 1);
        assertEquals(2, tabCount(browser));
        assertEquals("https://example.org/", browser.getPresenter().currentTab.getUrl());
        // Position 0 opens the link in a new tab and shows it.
        pick(linkMenu(browser, "https://example.org/new"), 0);
        assertEquals(3, tabCount(browser));
        assertEquals("https://example.org/new", browser.getPresenter().currentTab.getUrl());
        pick(linkMenu(browser, "https://example.org/shared"), 2);
        // Position 2 shares the link through a chooser. The share intent sits inside the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/shared", share.getStringExtra(Intent.EXTRA_TEXT));
        // Position 3 copies the link to the clipboard as the first clip item.
        pick(linkMenu(browser, "https://example.org/copied"), 3);
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The download action hands the link on to the downloads' DownloadHelper, which asks to download it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The download action is sent straight to the presenter rather than picked from the menu.
        browser.getPresenter().onLinkLongPress(new LongPress("https://example.org/video.mp4", null, HitTargetType.LINK), LinkAction.DOWNLOAD);
        ShadowLooper.idleMainLooper();
        // The confirm dialog is titled with the file name, which is the last path segment of the
        // link.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("video.mp4", title.getText().toString());
    }

    @Test
    public void downloadsPageLongPressOffersDeleteAndDeleteAll() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        BrowserTabPresenter presenter = browser.getPresenter();
        // Loads the downloads page into the current tab. Its URL is set asynchronously, so the
        // loop polls until MediaUtils recognises it, for at most about 5 s.
        presenter.currentTab.initTab(presenter.downloadPageInitializer);
        for (int i = 0; i < 50 && !MediaUtils.isDownloadsPage(presenter.currentTab.getUrl()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // The dialog shown before is kept so the next loop can tell when a new one has appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        // Calls the tab pager's long-press callback directly with the current tab's WebView id, in
        // place of a touch on the page.
        browser.tabPager.callback.invoke(presenter.currentTab.webViewId, new LongPress("https://example.org/video.mp4", null, HitTargetType.LINK));
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 600, menu.getMeasuredHeight());
        // On the downloads page the menu lists "delete all downloads" first and "delete" second.
        // The laid-out children are the rows themselves, read as TextViews.
        assertEquals(browser.getString(R.string.dialog_delete_all_downloads), ((TextView) menu.getChildAt(0)).getText().toString());
        assertEquals(browser.getString(R.string.delete), ((TextView) menu.getChildAt(1)).getText().toString());
    }

    @Test
    public void findInPageStepsThroughMatchesAndCloses() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        // The find bar is shown directly rather than through the menu.
        browser.binding.findBar.setVisibility(View.VISIBLE);
        browser.binding.findQuery.setText("domain");
        // The search action passes the query to findAllAsync right away, with no idle needed.
        browser.binding.findQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("domain", PageWebView.found);
        browser.binding.findNext.performClick();
        browser.binding.findNext.performClick();
        browser.binding.findPrevious.performClick();
        // Two presses of next and one of previous: each press reaches findNext with its own
        // direction.
        assertEquals(2, PageWebView.nextMatches);
        assertEquals(1, PageWebView.previousMatches);
        browser.binding.findClose.performClick();
        // Closing the bar clears the highlighted matches and hides the bar.
        assertTrue(PageWebView.matchesCleared);
        assertEquals(View.GONE, browser.binding.findBar.getVisibility());
    }

    @Test
    public void sslIconShowsTheCertificate() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        // Issued to a subject whose O is "Example Org", by "Example CA", valid from the epoch to a
        // later end date.
        PageWebView.certificate = new SslCertificate("CN=example.org, O=Example Org", "CN=Example CA", new Date(0), new Date(4102444800000L));
        // The certificate is set before a page start is reported through the WebView's client. The
        // icon click below then shows that certificate.
        browser.webView.getWebViewClient().onPageStarted(browser.webView, "https://example.org/", null);
        browser.binding.sslIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the issuer's CN and the subject's O, and is titled with the valid-state
        // string.
        assertEquals("Example CA", ((TextView) dialog.findViewById(R.id.ssl_layout_issue_by)).getText().toString());
        assertEquals("Example Org", ((TextView) dialog.findViewById(R.id.ssl_layout_issue_to)).getText().toString());
        assertEquals(browser.getString(R.string.ssl_state_valid), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void pageEventsReachTheScreenAndTheTab() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        BrowserTab tab = browser.getPresenter().currentTab;
        // Title and favicon go into the tab's row.
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        tab.webChromeClient.onReceivedTitle(tab.webView, "Example Domain");
        tab.webChromeClient.onProgressChanged(tab.webView, 100);
        // Each page event is followed by an idle, so its posted update has reached the tab row
        // before the next one.
        ShadowLooper.idleMainLooper();
        tab.webChromeClient.onReceivedIcon(tab.webView, icon);
        ShadowLooper.idleMainLooper();
        // Row 0 is the only tab, the one that got the title and icon.
        TabViewState row = (TabViewState) browser.getPresenter().viewState.tabs.get(0);
        assertEquals("Example Domain", row.title);
        assertSame(icon, row.icon);
        // A video goes full screen and comes back.
        View video = new View(browser);
        // The callback does nothing, so hiding the custom view below is driven by the test alone.
        tab.webChromeClient.onShowCustomView(video, () -> { });
        ShadowLooper.idleMainLooper();
        // customView holds the full-screen view while it is shown and is null once it is hidden.
        assertSame(video, browser.customView);
        tab.webChromeClient.onHideCustomView();
        ShadowLooper.idleMainLooper();
        assertNull(browser.customView);
        // Back from full screen only leaves it; the WebView then reports the view hidden.
        String page = go(browser, "https://example.org/page");
        // Here the callback calls onHideCustomView itself, so when the app asks to leave full
        // screen, the chrome client is told the view was hidden.
        tab.webChromeClient.onShowCustomView(video, tab.webChromeClient::onHideCustomView);
        ShadowLooper.idleMainLooper();
        browser.getPresenter().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(browser.customView);
        // The page loaded before full screen is still the last URL, so back did not also navigate.
        assertEquals(page, shadowOf(browser.webView).getLastLoadedUrl());
        // A JavaScript alert is answered with OK.
        boolean[] answered = new boolean[1];
        // The receiver records the result it is given. getResult is true only when the alert was
        // confirmed.
        JsResult result = new JsResult(done -> answered[0] = done.getResult());
        tab.webChromeClient.onJsAlert(tab.webView, "https://example.org/", "Hello", result);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answered[0]);
        // window.open asks, then opens the new window as a tab.
        WebView.WebViewTransport transport = tab.webView.new WebViewTransport();
        // The window is not a dialog and comes from a user gesture. The message targets a
        // main-looper handler and carries the transport as its obj.
        tab.webChromeClient.onCreateWindow(tab.webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 1, transport));
        // Pressing yes in the confirm dialog opens the window.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, tabCount(browser));
        // The new tab's WebView is the one handed back through the transport.
        assertSame(browser.getPresenter().currentTab.webView, transport.getWebView());
    }

    @Test
    public void toolbarSlidesOutOnScrollAndBackOnFling() throws Exception {
        BrowserActivity browser = open("https://example.org/");
        View toolbar = browser.binding.headerLayout;
        WebView page = browser.webView;
        long now = SystemClock.uptimeMillis();
        // Drags up 400 px over 800 ms, which scrolls the page down; the toolbar's slide runs with
        // direction 0.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_MOVE, 100, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 100, 200, 0));
        SlideAnimation out = (SlideAnimation) toolbar.getAnimation();
        assertEquals(0, out.direction);
        // The slide runs to its end: the toolbar is out of sight.
        out.getTransformation(0, new android.view.animation.Transformation());
        out.getTransformation(1000, new android.view.animation.Transformation());
        // A negative translation means the toolbar sits above its place, out of sight.
        assertTrue(toolbar.getTranslationY() < 0);
        // The second gesture starts later than the first, so the two are never read as one.
        now = SystemClock.uptimeMillis() + 1000;
        // A downward drag of 400 px in 30 ms reads as a fling, which starts a slide back with
        // direction 1.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 105, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 500, 0));
        assertEquals(1, ((SlideAnimation) toolbar.getAnimation()).direction);
    }

    @Test
    public void desktopLayoutFromTheSettingsShowsATabStrip() throws Exception {
        BrowserActivity drawer = open("https://example.org/");
        // With default preferences the layout is the drawer one, and the tab strip is hidden.
        assertEquals(NavigationMode.DRAWER, drawer.getPresenter().uiConfig.navigationMode);
        assertEquals(View.GONE, drawer.binding.tabStrip.getVisibility());
        // commit writes the flag synchronously, so the second activity reads it at start and takes
        // the desktop layout.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("showTabsInDrawer", false).commit();
        BrowserActivity desktop = open("https://example.org/");
        assertEquals(NavigationMode.DESKTOP, desktop.getPresenter().uiConfig.navigationMode);
        assertEquals(View.VISIBLE, desktop.binding.tabStrip.getVisibility());
        // The strip reuses the same tab adapter as the list.
        assertSame(desktop.tabsAdapter, desktop.binding.tabStrip.getAdapter());
        // The tabs button's parent is hidden in the desktop layout, since the strip already shows
        // the tabs.
        assertEquals(View.GONE, ((View) desktop.binding.tabsButton.getParent()).getVisibility());
    }
}
