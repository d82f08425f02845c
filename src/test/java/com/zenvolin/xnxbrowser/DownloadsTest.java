/*
 * Follows downloads end to end. A long-pressed link to a stub-served file is handed to the app's
 * ketch engine, the tests poll the engine's published list until a status is reached, and they
 * then work the downloads screen: its storage summary, list, gallery, file menus and player. The
 * engine's database outlives each test's application, so removeDownloads clears it before and
 * after every test. Waits mix main-looper idling with real sleeps, because transfers run off the
 * main thread while screen updates need the looper. held builds an HTTP client that stalls a
 * transfer after its first read, so tests can catch a download midway.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ketch.DownloadModel;
import com.ketch.Status;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.zenvolin.xnxbrowser._browser2.download.DownloadActivity;
import com.zenvolin.xnxbrowser._browser2.download.PlayerActivity;

import app.browser.LinkAction;
import app.download.ui.AllFilesFragment;
import app.gallery.GalleryFragment;
import app.longpress.HitTargetType;
import app.menu.LongPress;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * The file the stub server serves as clip.mp4. Downloaded bytes are compared with it.
     */
    static final File SERVED = new File("stubs/data/files.example/clip.mp4");

    private static BrowserApp app() {
        // The application is cast so the tests can read and replace its ketch engine.
        return (BrowserApp) RuntimeEnvironment.getApplication();
    }

    private static BrowserActivity browser() throws Exception {
        StubServer.start(new File("stubs/data"));
        // The app's start: the splash screen stores the settings (the downloads screen's ad slot too).
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        // The browser is built from the intent that StartProgram.nextActivity takes from the
        // splash activity.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, StartProgram.nextActivity(splash)).setup().get();
        ShadowLooper.idleMainLooper();
        return browser;
    }

    /** The engine's downloads as it publishes them now. */
    private static List<DownloadModel> downloads() throws Exception {
        // runBlocking takes the first value of observeDownloads, a single snapshot of the list,
        // and returns it on the calling thread.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(app().ketch.observeDownloads(), c));
    }

    private static DownloadModel waitFor(Status status) throws Exception {
        // Polls up to 50 times, idling and then sleeping 100 ms each time (about 5 s). It returns
        // the first download in the given status.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            // This test's download: the engine's database outlives each test's application, so an
            // earlier test's finished download (its file deleted) may be listed until this one
            // replaces it.
            for (DownloadModel download : downloads()) {
                // A SUCCESS match also needs its file on disk.
                if (download.status == status && (status != Status.SUCCESS || new File(download.path, download.fileName).exists())) {
                    return download;
                }
            }
            Thread.sleep(100);
        }
        // The failure message lists every download and its state, to show where the engine
        // stopped.
        throw new AssertionError("no download reached " + status + ": " + downloads());
    }

    /** Long-press "download" on a link to the served file, grant storage, confirm the dialog. */
    private static void downloadLink(BrowserActivity browser) {
        downloadLink(browser, "clip.mp4");
    }

    private static void downloadLink(BrowserActivity browser, String name) {
        // The base address from the "files.example" system property is joined to the name with
        // nothing in between.
        String url = System.getProperty("files.example") + name;
        browser.getPresenter().onLinkLongPress(new LongPress(url, null, HitTargetType.LINK), LinkAction.DOWNLOAD);
        // Grants exactly the permissions the activity asked for. It then reports them with an
        // all-granted result array, since PERMISSION_GRANTED is 0.
        String[] asked = shadowOf(browser).getLastRequestedPermission().requestedPermissions;
        shadowOf(app()).grantPermissions(asked);
        browser.onRequestPermissionsResult(1, asked, new int[asked.length]);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog is titled with the file name, and the positive button starts the
        // download.
        assertEquals(name, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The engine's database outlives one test (the app keeps one instance): no download is in it before or after. */
    @Before
    @After
    public void removeDownloads() throws Exception {
        // Every download the engine lists is removed from its database by id. A list left over
        // from an earlier test is cleared the same way.
        for (DownloadModel download : downloads()) {
            app().ketch.clearDb(download.id);
        }
    }

    @Test
    public void linkDownloadsToTheDownloadsFolder() throws Exception {
        BrowserActivity browser = browser();
        downloadLink(browser);
        // The toast appears when the download is handed to the engine, before it completes.
        assertEquals(browser.getString(R.string.download_pending), ShadowToast.getTextOfLatestToast());
        DownloadModel done = waitFor(Status.SUCCESS);
        // The file lands in DownloadsDir.downloadsPath, byte for byte the served file.
        assertEquals(app.browser.util.DownloadsDir.downloadsPath, done.path);
        assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(new File(done.path, done.fileName).toPath()));
        // The record is in the engine's database: the engine of a restarted app lists it.
        app().ketch = com.ketch.Ketch.builder().build(app());
        assertEquals(done.id, waitFor(Status.SUCCESS).id);
    }

    @Test
    public void downloadsScreenShowsStorageAndTabs() throws Exception {
        // Registers 1000 blocks in all, 400 free and 250 available, at the shadow's 4096-byte
        // block size. The screen below shows used as 1000 - 250 = 750 blocks, that is 750 × 4096
        // bytes, and free as the 250 available blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 250);
        BrowserActivity browser = browser();
        // A file of its own: earlier tests' clip.mp4 shares the downloads folder of this test run.
        downloadLink(browser, "notes.txt");
        // Polls, with settle rounds, for at most 50 rounds until notes.txt has finished.
        for (int i = 0; i < 50 && downloads().stream().noneMatch(d -> d.fileName.equals("notes.txt") && d.status == Status.SUCCESS); i++) {
            settle();
        }
        DownloadActivity screen = openDownloads(browser);
        // The downloaded size is summed off the main thread.
        TextView downloaded = screen.findViewById(R.id.download_app_txt);
        // The expected text uses the served file's length in the same short format the screen
        // uses, so units and rounding match.
        String expected = "Downloads: " + Formatter.formatShortFileSize(screen, new File("stubs/data/files.example/notes.txt").length());
        // The sum is computed off the main thread, so the label is polled for up to 20 settle
        // rounds.
        for (int i = 0; i < 20 && !expected.contentEquals(downloaded.getText()); i++) {
            settle();
        }
        assertEquals(expected, downloaded.getText().toString());
        assertEquals("Used: " + Formatter.formatShortFileSize(screen, 750 * 4096), ((TextView) screen.findViewById(R.id.download_used_txt)).getText().toString());
        assertEquals("Free: " + Formatter.formatShortFileSize(screen, 250 * 4096), ((TextView) screen.findViewById(R.id.download_free_txt)).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("All files", tabs.getTabAt(0).getText().toString());
        assertEquals("Gallery", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void runningDownloadPausesAndResumes() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        // Swaps in an engine whose client stalls after the first read, so the download stays in
        // progress until the gate opens.
        app().ketch = com.ketch.Ketch.builder().setOkHttpClient(held(gate)).build(app());
        BrowserActivity browser = browser();
        downloadLink(browser);
        waitFor(Status.PROGRESS);
        AllFilesFragment all = page(openDownloads(browser), AllFilesFragment.class);
        View row = row(all.binding.contentView, 0);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The first read is capped at 4096 bytes, so the row shows a partial percentage over a
        // total shown as starting with 20.
        assertTrue(((TextView) row.findViewById(R.id.size)).getText().toString().startsWith("19% / 20"));
        row.findViewById(R.id.play_pause).performClick();
        waitFor(Status.PAUSED);
        // The stalled read is released only after the download is paused. The status must stay
        // PAUSED even though the transfer thread can now go on.
        gate.countDown();
        settle();
        assertEquals(Status.PAUSED, waitFor(Status.PAUSED).status);
        // The row is fetched again because the list may have rebound it. A second tap resumes, and
        // the download finishes with every byte.
        row(all.binding.contentView, 0).findViewById(R.id.play_pause).performClick();
        DownloadModel done = waitFor(Status.SUCCESS);
        assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(new File(done.path, done.fileName).toPath()));
    }

    @Test
    public void longPressDeletesARunningDownload() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        app().ketch = com.ketch.Ketch.builder().setOkHttpClient(held(gate)).build(app());
        BrowserActivity browser = browser();
        downloadLink(browser);
        DownloadModel running = waitFor(Status.PROGRESS);
        AllFilesFragment all = page(openDownloads(browser), AllFilesFragment.class);
        row(all.binding.contentView, 0).performLongClick();
        // Deletes while the read is stalled. Opening the gate afterwards lets the blocked transfer
        // thread end.
        choose(R.string.delete);
        gate.countDown();
        settle();
        assertTrue(downloads().isEmpty());
        // The partial file is gone as well as the record, and the list falls back to its empty
        // view.
        assertFalse(new File(running.path, running.fileName).exists());
        assertEquals(View.VISIBLE, all.binding.emptyView.getVisibility());
    }

    @Test
    public void finishedFileShowsInTheListAndGalleryAndOpens() throws Exception {
        BrowserActivity browser = browser();
        DownloadActivity screen = openDownloads(browser);
        AllFilesFragment all = page(screen, AllFilesFragment.class);
        GalleryFragment gallery = page(screen, GalleryFragment.class);
        // Both pages start empty because removeDownloads left no record.
        assertEquals(View.VISIBLE, all.binding.emptyView.getVisibility());
        assertEquals(View.VISIBLE, gallery.getView().findViewById(R.id.container_empty).getVisibility());
        downloadLink(browser);
        DownloadModel done = waitFor(Status.SUCCESS);
        settle();
        // Both the list and the gallery must open the player with this content URI from the app's
        // file provider.
        Uri uri = FileProvider.getUriForFile(screen, "com.zenvolin.xnxbrowser.fileprovider", new File(done.path, done.fileName));
        View row = row(all.binding.contentView, 0);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.itemTitle)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.itemSize)).getText().toString().startsWith("20.0 KB / "));
        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(uri, open.getData());
        assertEquals(View.GONE, gallery.getView().findViewById(R.id.container_empty).getVisibility());
        View cell = row(gallery.getView().findViewById(R.id.recyclerGallery), 0);
        assertEquals("clip.mp4", ((TextView) cell.findViewById(R.id.itemTitle)).getText().toString());
        cell.performClick();
        open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(uri, open.getData());
        // A newer file goes first in the gallery shown.
        downloadLink(browser, "notes.txt");
        for (int i = 0; i < 50 && downloads().stream().noneMatch(d -> d.fileName.equals("notes.txt") && d.status == Status.SUCCESS); i++) {
            settle();
        }
        // A further settle so the gallery has picked up the second finished file before its first
        // cell is read.
        settle();
        cell = row(gallery.getView().findViewById(R.id.recyclerGallery), 0);
        assertEquals("notes.txt", ((TextView) cell.findViewById(R.id.itemTitle)).getText().toString());
    }

    /** Share, open folder, then delete (confirmed) through a row's file menu. */
    private static void useFileMenu(DownloadActivity screen, Supplier<View> menuButton, DownloadModel done) throws Exception {
        Uri uri = FileProvider.getUriForFile(screen, "com.zenvolin.xnxbrowser.fileprovider", new File(done.path, done.fileName));
        menuButton.get().performClick();
        choose(R.string.share);
        // The share goes through a chooser, with the file's content URI in EXTRA_STREAM.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        menuButton.get().performClick();
        choose(R.string.action_open_folder);
        Intent folder = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The folder intent's data path is the download's folder, not the file.
        assertEquals(done.path, folder.getData().getPath());
        menuButton.get().performClick();
        choose(R.string.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("clip.mp4", ((TextView) confirm.findViewById(R.id.name)).getText().toString());
        // The confirm dialog names the file, and its btn view confirms the delete. Afterwards both
        // the record and the file are gone.
        confirm.findViewById(R.id.btn).performClick();
        settle();
        assertTrue(downloads().isEmpty());
        assertFalse(new File(done.path, done.fileName).exists());
    }

    @Test
    public void fileMenuOfTheListSharesOpensAndDeletes() throws Exception {
        BrowserActivity browser = browser();
        downloadLink(browser);
        DownloadModel done = waitFor(Status.SUCCESS);
        DownloadActivity screen = openDownloads(browser);
        AllFilesFragment all = page(screen, AllFilesFragment.class);
        row(all.binding.contentView, 0).findViewById(R.id.itemMenu).performClick();
        choose(R.string.open_with);
        Intent view = shadowOf(screen).getNextStartedActivity();
        // "Open with" sends a VIEW intent for the file's content URI.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(FileProvider.getUriForFile(screen, "com.zenvolin.xnxbrowser.fileprovider", new File(done.path, done.fileName)), view.getData());
        useFileMenu(screen, () -> row(all.binding.contentView, 0).findViewById(R.id.itemMenu), done);
    }

    /** The gallery's "open with" entry does nothing as the app has it (d2.l0_2 kind 5). */
    @Test
    public void fileMenuOfTheGallerySharesOpensAndDeletes() throws Exception {
        BrowserActivity browser = browser();
        downloadLink(browser);
        DownloadModel done = waitFor(Status.SUCCESS);
        DownloadActivity screen = openDownloads(browser);
        RecyclerView grid = page(screen, GalleryFragment.class).getView().findViewById(R.id.recyclerGallery);
        useFileMenu(screen, () -> row(grid, 0).findViewById(R.id.itemMenu), done);
        // After the delete, the gallery's adapter is empty as well.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void playerPlaysTheFile() throws Exception {
        BrowserActivity browser = browser();
        downloadLink(browser);
        waitFor(Status.SUCCESS);
        DownloadActivity screen = openDownloads(browser);
        row(page(screen, AllFilesFragment.class).binding.contentView, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The player is built from the very intent the row started.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();
        assertEquals(open.getData(), player.player.getCurrentMediaItem().localConfiguration.uri);
        // The player has the file's URI as its current item and is set to play as soon as it is
        // ready.
        assertTrue(player.player.getPlayWhenReady());
    }

    /** The downloads screen as the browser's menu opens it. */
    private static DownloadActivity openDownloads(BrowserActivity browser) throws Exception {
        browser.binding.menuButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup menu's click listener is called directly with the item of id 5. The activity
        // it starts is taken from the shadow and built.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(5));
        Intent started = shadowOf(browser).getNextStartedActivity();
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, started).setup().get();
        settle();
        return screen;
    }

    private static void settle() throws Exception {
        // Five rounds of idling and 50 ms sleeps, about 250 ms. This gives background threads time
        // and runs the results they post to the main looper.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static <T> T page(DownloadActivity screen, Class<T> type) {
        // Returns the first fragment of the given type. A missing type fails with an
        // AssertionError instead of a null.
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at exactly 1080 × 1920. View holders exist only for rows
        // that fit, so a row off that area would be null and fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses the entry of the popup menu now shown. */
    private static void choose(int label) {
        // The latest popup window is read from the application's shadow, and its ListView is found
        // inside the content view.
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        ListView list = find(window.getContentView(), ListView.class);
        String text = app().getString(label);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by title against the label's string. The first match is clicked,
            // and then the looper idles.
            if (text.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    /**
     * A depth-first search that returns the first view of the type, the root included, or null
     * when there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A client whose transfers stop after their first bytes until the gate opens. */
    private static OkHttpClient held(CountDownLatch gate) {
        // A network interceptor, so the wrapped body is what the engine reads off the wire.
        return new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // A one-element array so the anonymous source can count its reads.
            int[] reads = {0};
            BufferedSource body = Okio.buffer(new ForwardingSource(response.body().source()) {
                @Override
                public long read(Buffer sink, long count) throws IOException {
                    // The first read passes. Every later read waits until the gate is opened.
                    if (reads[0]++ > 0) {
                        try {
                            gate.await();
                        } catch (InterruptedException e) {
                            // The read may only throw IOException, so an interrupt while waiting
                            // becomes an InterruptedIOException.
                            throw new InterruptedIOException();
                        }
                    }
                    // Each read takes at most 4096 bytes, so the first read delivers only part of
                    // the file.
                    return super.read(sink, Math.min(count, 4096));
                }
            });
            // The body is rebuilt with the original content type and length, so the engine still
            // sees the full size.
            return response.newBuilder().body(ResponseBody.create(body, response.body().contentType(), response.body().contentLength())).build();
        }).build();
    }

}
