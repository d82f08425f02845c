/*
 * End-to-end Robolectric tests of bookmarks: adding from the star, editing in the form dialog, the
 * drawer list with icons and folders, the generated bookmarks page and its long presses, the
 * first-run defaults, and survival over a restart. startedApp waits for the two defaults and
 * appWithFolder adds one entry in a Reading folder; open starts the browser through the splash
 * with StubServer running. Dialogs and lists are driven by laying them out and clicking matching
 * rows. Results are read straight from the BookmarkModel and polled through waitFor, since they
 * appear asynchronously.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.view.UrlInitializer;

import app.bookmarks.FolderBookmarksQuery;
import app.bookmarks.BookmarkLookup;
import app.bookmarks.BookmarkLoader;
import app.bookmarks.BookmarkModel;
import app.bookmarks.BookmarkQuery;
import app.bookmarks.BookmarkWriter;
import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;
import app.bookmarks.model.BookmarkItem;
import app.longpress.HitTargetType;
import app.menu.LongPress;
import app.util.AppUtilsKt;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private static final String WIKIPEDIA = "https://www.wikipedia.org/";
    private static final String PAGE = "https://example.org/page";
    private static final String READING = "https://example.net/article";

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        StartProgram.await(null, condition);
    }

    private static long count(BookmarkModel model) {
        // Reads the number of stored bookmarks as a Long; startedApp and the restart test compare
        // it.
        return (Long) new BookmarkLoader(model, 1).call();
    }

    /** The app as it is after its first start: the two default bookmarks are in. */
    private static BrowserApp startedApp() throws InterruptedException {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        // Polls because the two defaults are not in place the moment the app exists.
        waitFor(() -> count(app.bookmarkModel) == 2);
        return app;
    }

    /** The started app with one more bookmark, in the folder "Reading". */
    private static BrowserApp appWithFolder() throws InterruptedException {
        BrowserApp app = startedApp();
        // Written straight through BookmarkWriter, bypassing the UI. The root now shows three
        // rows: the two defaults and the Reading folder.
        new BookmarkWriter(app.bookmarkModel, new BookmarkEntry(READING, "An article", 0, BookmarkFolder.of("Reading")), 0).call();
        return app;
    }

    private static BrowserActivity open(String url) throws Exception {
        StubServer.start(new File("stubs/data"));
        Intent intent = url == null ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, StartProgram.throughSplash(intent)).setup().get();
        ShadowLooper.idleMainLooper();
        return browser;
    }

    private static void layout(View view) {
        // A fixed 1000 by 2000 exact measure and layout makes a RecyclerView create its child
        // rows. Without it getChildCount stays 0 and no row can be found or clicked.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** The open dialog that holds the bookmark form. */
    private static AlertDialog formDialog() throws InterruptedException {
        // The form dialog is recognised by its title field, so a list dialog shown earlier does
        // not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bookmarkTitle) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the entry of the latest list dialog (AppUtils.showListDialog) with this label. */
    private static void choose(int label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_list);
        layout(list);
        String text = list.getContext().getString(label);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by text against the label's string; if none matches, the test fails
            // naming the label.
            if (text.contentEquals(((TextView) row).getText())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no entry " + text);
    }

    /** The bookmark drawer's list once it shows count rows, laid out. */
    private static RecyclerView drawerList(BrowserActivity browser, int count) throws InterruptedException {
        RecyclerView list = browser.findViewById(R.id.bookmarkList);
        // Waits until the adapter holds count items before laying out, so the rows exist to
        // search.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        layout(list);
        return list;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matched on the title view; the first row with that title wins.
            if (title.contentEquals(((TextView) row.findViewById(R.id.textBookmark)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void starAddsThePageThroughTheDialogAndShowsItIsABookmark() throws Exception {
        BrowserApp app = startedApp();
        BrowserActivity browser = open(PAGE);
        View star = browser.findViewById(R.id.starButton);
        // The page is not yet a bookmark, so the star starts unselected.
        assertFalse(star.isSelected());
        star.performClick();
        AlertDialog dialog = formDialog();
        // The form arrives pre-filled with the current page's URL.
        assertEquals(PAGE, ((EditText) dialog.findViewById(R.id.bookmarkUrl)).getText().toString());
        ((EditText) dialog.findViewById(R.id.bookmarkTitle)).setText("A page");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until BookmarkQuery reports the URL as stored, then checks the saved title.
        waitFor(() -> new BookmarkQuery(app.bookmarkModel, PAGE, 0).call());
        assertEquals("A page", ((BookmarkEntry) new BookmarkLookup(app.bookmarkModel, PAGE, 1).call()).title);

        // Opening the page again in a new tab makes the star reflect the stored bookmark.
        browser.getPresenter().openTab(new UrlInitializer(PAGE), true);
        waitFor(star::isSelected);
    }

    @Test
    public void editDialogSuggestsTheFoldersAndStoresTheChanges() throws Exception {
        BrowserApp app = appWithFolder();
        BrowserActivity browser = open(PAGE);
        browser.binding.bookmarksButton.performClick();
        // The root lists three rows; the edit entry comes from the Wikipedia row's own menu.
        row(drawerList(browser, 3), "Wikipedia").findViewById(R.id.menuBookmark).performClick();
        choose(R.string.action_edit);
        AlertDialog dialog = formDialog();
        AutoCompleteTextView folder = dialog.findViewById(R.id.bookmarkFolder);
        // The folder field suggests existing folders, with Reading first as the only one.
        assertEquals("Reading", folder.getAdapter().getItem(0));
        ((EditText) dialog.findViewById(R.id.bookmarkTitle)).setText("The encyclopedia");
        folder.setText("Reading");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Moving the entry into Reading makes that folder hold two bookmarks.
        waitFor(() -> new FolderBookmarksQuery("Reading", app.bookmarkModel).call().size() == 2);
        BookmarkEntry edited = (BookmarkEntry) new BookmarkLookup(app.bookmarkModel, WIKIPEDIA, 1).call();
        assertEquals("The encyclopedia", edited.title);
        assertEquals(BookmarkFolder.of("Reading"), edited.folder);
    }

    @Test
    public void drawerListsBookmarksWithIconsNavigatesFoldersAndOpensBookmarks() throws Exception {
        appWithFolder();
        BrowserActivity browser = open(PAGE);
        RecyclerView list = drawerList(browser, 3);
        ImageView icon = row(list, "Wikipedia").findViewById(R.id.faviconBookmark);
        // The row's icon must be the very Bitmap held in the letter-icon cache for that URL,
        // compared by identity.
        Object letterIcon = AppUtilsKt.getApplicationComponent(browser).letterIcons.get().cache.get(WIKIPEDIA);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap() == letterIcon);

        // Clicking a folder row replaces the list with its one entry and shows the back control.
        row(list, "Reading").performClick();
        list = drawerList(browser, 1);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.bookmarkBack).getVisibility());
        row(list, "An article").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(READING, shadowOf(browser.webView).getLastLoadedUrl());

        // Back returns to the root list of three rows and hides the back control again.
        browser.findViewById(R.id.bookmarkBack).performClick();
        drawerList(browser, 3);
        assertEquals(View.GONE, browser.findViewById(R.id.bookmarkBack).getVisibility());
    }

    @Test
    public void bookmarksPageLongPressNavigatesFoldersAndRemoves() throws Exception {
        BrowserApp app = appWithFolder();
        BrowserActivity browser = open(PAGE);
        browser.binding.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 3 opens the bookmarks page, which is written to bookmarks.html in the files
        // directory and loaded in the web view.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        File page = new File(app.getFilesDir(), "bookmarks.html");
        waitFor(() -> String.valueOf(shadowOf(browser.webView).getLastLoadedUrl()).endsWith("/bookmarks.html"));
        String html = new String(Files.readAllBytes(page.toPath()));
        // The page links each folder to its own Reading-bookmarks.html file.
        assertTrue(html, html.contains(WIKIPEDIA) && html.contains("Reading-bookmarks.html"));
        int tab = browser.getPresenter().currentTab.webViewId;

        String folderPage = "file://" + new File(app.getFilesDir(), "Reading-bookmarks.html").getAbsolutePath();
        // A long press on the folder page's link opens that folder in the drawer, titled Reading.
        browser.tabPager.callback.invoke(tab, new LongPress(folderPage, null, HitTargetType.LINK));
        row(drawerList(browser, 1), "An article");
        assertEquals("Reading", browser.getPresenter().bookmarkState.getTitle());

        // A long press on a bookmark link offers a list dialog whose remove entry deletes the
        // bookmark.
        browser.tabPager.callback.invoke(tab, new LongPress(WIKIPEDIA, null, HitTargetType.LINK));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list) != null);
        choose(R.string.action_remove);
        waitFor(() -> !new BookmarkQuery(app.bookmarkModel, WIKIPEDIA, 0).call());
        // The HTML page is rewritten after the removal, so the test waits until the file no longer
        // holds the URL.
        waitFor(() -> {
            try {
                return !new String(Files.readAllBytes(page.toPath())).contains(WIKIPEDIA);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void defaultBookmarksAreImportedOnFirstRun() throws Exception {
        BrowserApp app = startedApp();
        // The root query lists the defaults in import order, Wikipedia first.
        List<BookmarkItem> root = new FolderBookmarksQuery("", app.bookmarkModel).call();
        assertEquals(WIKIPEDIA, root.get(0).url);
        assertEquals("Wikipedia", root.get(0).title);
        assertEquals("DuckDuckGo", root.get(1).title);
        BrowserActivity browser = open(null);
        row(drawerList(browser, 2), "DuckDuckGo");
    }

    @Test
    public void bookmarksSurviveARestartWithoutTheDefaultsAgain() throws Exception {
        BrowserApp app = startedApp();
        // The count after the restart is 2, so the first write takes the Wikipedia default out and
        // the second adds PAGE. Re-importing the defaults on restart would raise the count and
        // fail the check.
        new BookmarkWriter(app.bookmarkModel, new BookmarkEntry(WIKIPEDIA, "", 0, BookmarkFolder.DEFAULT), 1).call();
        new BookmarkWriter(app.bookmarkModel, new BookmarkEntry(PAGE, "A page", 0, BookmarkFolder.of("Reading")), 0).call();
        BookmarkModel before = app.bookmarkModel;
        // The old model is closed before onCreate builds a new one over the same stored data.
        before.close();
        app.onCreate();
        assertNotSame(before, app.bookmarkModel);
        // Sleeps and idles instead of waiting for a count, because the check is that no default
        // import changes the count after startup.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(2, count(app.bookmarkModel));
        assertTrue(new BookmarkQuery(app.bookmarkModel, PAGE, 0).call());
    }
}
