/*
 * Drives the browser under Robolectric to check its browsing history: pages are visited through
 * the URL bar plus a reported page title, and the test reads the history table directly to see
 * what was stored. Each test starts the stub server and goes through the splash into the browser,
 * then polls until the writes show up before it asserts. Later tests build the in-tab history page
 * and the separate history picker activity from the stored rows. They check that a long press, a
 * row click and the delete button act on both the table and what is shown.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.history.HistoryActivity;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;

import app.browser.BrowserTabPresenter;
import app.browser.ToolbarClickListener;
import app.history.HistoryDatabase;
import app.history.HistoryItem;
import app.longpress.HitTargetType;
import app.menu.LongPress;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The one address most tests visit; rows are looked up by this exact string.
     */
    private static final String PAGE = "https://example.org/page";

    /** The app's start: the splash screen stores the settings (ads of the history list too). */
    private BrowserActivity open() throws Exception {
        // The splash and browser fetch their settings from this server, so it must be up before
        // either activity is built.
        StubServer.start(new File("stubs/data"));
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The browser is built from the intent that StartProgram.nextActivity takes from the
        // splash, so it starts the way the splash hands it on.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, StartProgram.nextActivity(splash)).setup().get();
        // Runs work the activities posted to the main thread during setup, so the presenter and
        // current tab are ready before a visit.
        ShadowLooper.idleMainLooper();
        return browser;
    }

    /** Loads the page through the URL bar; the web view then reports its title. */
    private static void visit(BrowserActivity browser, String url, String title) {
        browser.binding.urlInput.setText(url);
        // Submitting with IME_ACTION_GO takes the same path as the keyboard's go key; idling
        // afterwards lets the load reach the web view before the title is reported.
        browser.binding.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
        browser.getPresenter().currentTab.webChromeClient.onReceivedTitle(browser.webView, title);
    }

    /**
     * Passes null as StartProgram.await's first argument and polls the condition.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        StartProgram.await(null, condition);
    }

    /**
     * The presenter's history repository is cast so the tests can reach its SQLite database and
     * row mapper.
     */
    private static HistoryDatabase database(BrowserActivity browser) {
        return (HistoryDatabase) browser.getPresenter().historyRepository;
    }

    /** The rows for the url as "title@time", or "" when there is none. */
    private static String rows(BrowserActivity browser, String url) {
        // The cursor is closed by try-with-resources even when fromCursor throws; every matching
        // row is read, so duplicates would show as several entries.
        try (Cursor cursor = database(browser).getDatabase().query("history", null, "url = ?", new String[]{url}, null, null, null)) {
            StringBuilder rows = new StringBuilder();
            while (cursor.moveToNext()) {
                HistoryItem item = HistoryDatabase.fromCursor(cursor);
                // Each row ends in ';', e.g. "Example page@1700000000000;", so callers can count
                // rows by splitting on ';'.
                rows.append(item.title).append('@').append(item.dateMillis).append(';');
            }
            return rows.toString();
        }
    }

    @Test
    public void eachVisitIsRecordedWithUrlTitleAndTime() throws Exception {
        BrowserActivity browser = open();
        // Taken before the visit, so the stored time must be at least this value.
        long before = System.currentTimeMillis();
        visit(browser, PAGE, "Example page");
        // Polls until the row exists before reading it, because the visit's row may appear only
        // after visit returns.
        await(() -> !rows(browser, PAGE).isEmpty());
        String row = rows(browser, PAGE);
        assertTrue(row, row.startsWith("Example page@"));
        // "Example page@" is 13 characters, so the substring from index 13 up to the trailing ';'
        // is just the stored time.
        assertTrue(row, Long.parseLong(row.substring(13, row.length() - 1)) >= before);
    }

    @Test
    public void aRevisitKeepsOneRowAndOwnPagesAreNotRecorded() throws Exception {
        BrowserActivity browser = open();
        visit(browser, PAGE, "Old title");
        BrowserTabPresenter presenter = browser.getPresenter();
        // Loads the built-in history page into the current tab; its address is then checked to
        // stay out of the table.
        presenter.currentTab.initTab(presenter.historyPageInitializer);
        // String.valueOf turns a not-yet-set null URL into "null", so the check stays false
        // instead of throwing.
        await(() -> String.valueOf(shadowOf(browser.webView).getLastLoadedUrl()).endsWith("history.html"));
        String historyPage = shadowOf(browser.webView).getLastLoadedUrl();
        presenter.currentTab.webChromeClient.onReceivedTitle(browser.webView, "History");
        visit(browser, PAGE, "New title");
        // Rows are written in order, so the history page's title was handled before this one.
        await(() -> rows(browser, PAGE).startsWith("New title@"));
        // split drops the trailing empty string, so "New title@…;" gives one element, and two rows
        // would give two.
        assertEquals(1, rows(browser, PAGE).split(";").length);
        // Reporting a title for the history page must not store a row for the page's own address.
        assertEquals("", rows(browser, historyPage));
    }

    @Test
    public void historyPageListsVisitsAndLongPressDeletesOne() throws Exception {
        BrowserActivity browser = open();
        visit(browser, PAGE, "Example page");
        await(() -> !rows(browser, PAGE).isEmpty());
        BrowserTabPresenter presenter = browser.getPresenter();
        // The page is built into the current tab as routeCurrentPage does on the history page.
        presenter.currentTab.initTab(presenter.historyPageInitializer);
        await(() -> String.valueOf(shadowOf(browser.webView).getLastLoadedUrl()).endsWith("history.html"));
        // The loaded URL points at a local file, so its path lets the test read the HTML that was
        // generated.
        File page = new File(Uri.parse(shadowOf(browser.webView).getLastLoadedUrl()).getPath());
        assertTrue(Files.readString(page.toPath()).contains("Example page"));

        // A long press on the page's entry reaches the presenter through the tab pager's callback.
        browser.tabPager.callback.invoke(presenter.currentTab.webViewId, new LongPress(PAGE, PAGE, HitTargetType.LINK));
        await(() -> rows(browser, PAGE).isEmpty());
        // The page file is read again on each poll until the link is gone; a failed read counts as
        // not yet done.
        await(() -> {
            try {
                return !Files.readString(page.toPath()).contains(PAGE);
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void historyPickerOpensTheChosenPage() throws Exception {
        BrowserActivity browser = open();
        visit(browser, PAGE, "Example page");
        await(() -> !rows(browser, PAGE).isEmpty());
        // A second, later visit makes the list hold two rows, so position tells newest from older.
        visit(browser, "https://example.net/", "Elsewhere");
        await(() -> !rows(browser, "https://example.net/").isEmpty());

        // A click on the URL input through this listener is expected to start the history picker
        // for a result.
        new ToolbarClickListener(browser, 16).onClick(browser.binding.urlInput);
        Intent started = shadowOf(browser).getNextStartedActivityForResult().intent;
        HistoryActivity picker = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        RecyclerView list = picker.binding.recyclerHistory;
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Newest first: the page visited before the last one is the second row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Example page", ((TextView) row.itemView.findViewById(R.id.history_title)).getText().toString());
        // The row shows only the host of the stored URL, not the full address.
        assertEquals("example.org", ((TextView) row.itemView.findViewById(R.id.history_url)).getText().toString());

        row.itemView.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities it built separately, so the
        // picker's result is handed to the browser by hand.
        shadowOf(browser).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(PAGE, shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void historyPickerDeleteButtonRemovesTheRow() throws Exception {
        BrowserActivity browser = open();
        visit(browser, PAGE, "Example page");
        await(() -> !rows(browser, PAGE).isEmpty());
        // Built with no intent: deleting here must remove the row and the adapter item while
        // leaving the picker open.
        HistoryActivity picker = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = picker.binding.recyclerHistory;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.history_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, picker.historyAdapter.getItemCount());
        assertEquals("", rows(browser, PAGE));
        assertFalse(picker.isFinishing());
    }
}
