/*
 * Robolectric tests that follow page media from detection to a finished download in the browser.
 * Page scripts are set up either as a row in the app's scripts table or as a supported-sites list,
 * and a tab is driven through onPageStarted and onPageFinished. The JavaScript bridge is then
 * called on a separate thread, as a page would call it, and the floating buttons and bottom sheets
 * it opens are clicked until the stub server's clip is saved under DownloadsDir. Every test begins
 * with open(), which starts the stub server and a BrowserActivity for PAGE. sheet() only waits for
 * a sheet, so something must first request one.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.tab.MovableFloatingActionButton;
import com.zenvolin.xnxbrowser._browser2.tab.TabWebView;
import com.zenvolin.xnxbrowser.extractor.api.AioResponse;
import com.google.gson.Gson;

import app.browser.util.DownloadsDir;
import app.inject.MediaJsBridge;
import app.dispatch.DelegatingAdapter;
import app.media.ui.AioFetchDialog;
import app.media.ui.MediaDownloadDialog;
import app.media.ui.VersionAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Response;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * The page every test opens, reports as the media's source_url and passes to the bridge, so
     * pendingUrl and source checks compare against it.
     */
    private static final String PAGE = "https://video.example/watch";

    /**
     * Every wait goes through StartProgram.await with a label, so all tests here share one waiting
     * behaviour.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        StartProgram.await(what, done);
    }

    private static String video() {
        // The system property is the stub host's base URL, joined directly to clip.mp4, so it must
        // end with a separator; download() compares against the same file under
        // stubs/data/video.example.
        return System.getProperty("video.example") + "clip.mp4";
    }

    private static BrowserActivity open() throws Exception {
        // The stub server must be running before the activity is built, because the launch already
        // makes requests.
        StubServer.start(new File("stubs/data"));
        // The ad settings as the splash stores them; the splash itself would also store page scripts.
        AdsTest.adSettings();
        // A VIEW intent for PAGE makes the browser open that page on launch; setup() runs the
        // activity through create, start and resume.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE))).setup().get();
        // Runs the work that launch posted to the main thread, so the binding and tab are ready
        // when the test starts.
        ShadowLooper.idleMainLooper();
        return browser;
    }

    /** The app's scripts table; the database outlives each test's application. */
    private static SupportSQLiteDatabase scripts() {
        // Goes through the application's component to reach the Room database, then deletes every
        // row so each test sees only the scripts it inserts.
        SupportSQLiteDatabase db = ((BrowserApp) RuntimeEnvironment.getApplication()).applicationComponent.appDatabase.get()
                .getOpenHelper().getWritableDatabase();
        db.delete("scripts", null, null);
        return db;
    }

    private static MediaJsBridge bridge(BrowserActivity browser) {
        // The cast assumes the browser's web view is a TabWebView; mediaBridge is the object the
        // page's JavaScript calls.
        return ((TabWebView) browser.webView).mediaBridge;
    }

    /** The media a page script reports: one mp4 version on the stub server. */
    private static String detected() {
        // Builds a success reply (code 0) for one video titled Clip whose single version is
        // video() as mp4 at quality hd. The sheet later shows that quality as "HD", and the file
        // is saved as Clip_hd.mp4.
        return "{\"code\":0,\"message\":\"OK\",\"data\":{\"video\":{\"title\":\"Clip\",\"source_url\":\"" + PAGE
                + "\",\"version\":[{\"url\":\"" + video() + "\",\"format\":\"mp4\",\"quality\":\"hd\"}]}}}";
    }

    private static MediaDownloadDialog sheet(BrowserActivity browser) throws InterruptedException {
        // Checks both conditions because tests read the sheet's views right after this returns,
        // and getView() is null until the fragment has created its view.
        await("sheet shown", () -> browser.bottomSheet instanceof MediaDownloadDialog && browser.bottomSheet.getView() != null);
        return (MediaDownloadDialog) browser.bottomSheet;
    }

    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // A RecyclerView creates its rows only during layout, so the list is measured 480 wide and
        // at most 800 tall and then laid out, which makes getChildAt(0) return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Ticks the version in row, taps the sheet's download button and waits for the served clip as fileName. */
    private static void download(View root, View row, String fileName) throws InterruptedException {
        // A version must be ticked before the download button does anything other than asking for
        // a choice.
        row.findViewById(R.id.checkbox).performClick();
        root.findViewById(R.id.btnCancel).performClick();
        File saved = new File(DownloadsDir.downloadsPath, fileName);
        // The wait ends only when the saved file is as long as the stub clip, so a partly written
        // file keeps the test waiting.
        await("video downloaded", () -> saved.length() == new File("stubs/data/video.example/clip.mp4").length());
    }

    @Test
    public void pageScriptFromAppsDbRunsWhenThePageFinishes() throws Exception {
        BrowserActivity browser = open();
        File script = new File(browser.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "video.js");
        // filePath in the row points at this file in the app's external documents directory.
        Files.write(script.toPath(), "native.showFab(window.location.href);".getBytes(StandardCharsets.UTF_8));
        ContentValues row = new ContentValues();
        row.put("domain", "video.example");
        row.put("scriptUrl", "https://config.example/lists/media/video.js");
        row.put("filePath", script.getPath());
        row.put("rule", "");
        row.put("_interface", "native");
        row.put("eval", 1);
        // The key is quoted because ON is an SQLite keyword, so the generated INSERT must name the
        // column in backticks.
        row.put("`on`", "finish");
        // CONFLICT_REPLACE replaces a row that clashes with an existing key instead of failing the
        // insert.
        scripts().insert("scripts", SQLiteDatabase.CONFLICT_REPLACE, row);

        TabWebView tab = (TabWebView) browser.webView;
        tab.getWebViewClient().onPageStarted(tab, PAGE, null);
        // Moves the main looper on by 300 ms so work that onPageStarted posted with a delay runs
        // before the finish callback.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        tab.getWebViewClient().onPageFinished(tab, PAGE);
        await("script evaluated", () -> shadowOf(tab).getLastEvaluatedJavascript() != null);
        // The evaluated text is the file's content followed by a newline.
        assertEquals("native.showFab(window.location.href);\n", shadowOf(tab).getLastEvaluatedJavascript());
        // The object registered under the row's interface name is the tab's own bridge.
        assertSame(tab.mediaBridge, shadowOf(tab).getJavascriptInterface("native"));

        // What the script does in the page: the second button offers the page's media.
        page(() -> tab.mediaBridge.showFab(PAGE));
        // The bridge call posts its effects, so the looper is drained before the button and
        // pendingUrl are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(PAGE, browser.pendingUrl);
        assertEquals(View.VISIBLE, browser.binding.fabSecondary.getVisibility());
    }

    @Test
    public void pageWithoutScriptGetsTheButtonScriptWhenSupported() throws Exception {
        BrowserActivity browser = open();
        scripts();
        Files.write(new File(browser.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "supported.json").toPath(),
                "[\"video.example/watch\"]".getBytes(StandardCharsets.UTF_8));
        TabWebView tab = (TabWebView) browser.webView;
        tab.getWebViewClient().onPageStarted(tab, PAGE, null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        tab.getWebViewClient().onPageFinished(tab, PAGE);
        await("button script run", () -> "javascript:native.showFab(window.location.href);".equals(shadowOf(tab).getLastLoadedUrl()));
        // A null here shows the button script came through loadUrl and not through
        // evaluateJavascript.
        assertNull(shadowOf(tab).getLastEvaluatedJavascript());
    }

    /**
     * A lambda for this interface may throw checked exceptions, which Runnable would not allow.
     */
    interface PageCall {
        void run() throws Exception;
    }

    /** Pages call the bridge on a thread of their own. */
    private static void page(PageCall call) throws Exception {
        // A one-element array carries the exception out of the lambda, because a captured local
        // must be effectively final.
        Exception[] failure = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        }, "JavaBridge");
        thread.start();
        // join makes the call synchronous for the test, and the rethrow below turns a failure
        // inside the bridge into a test failure.
        thread.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private static String media(BrowserActivity browser) {
        // Reads the first version's URL from the activity's current media; it throws if nothing
        // has been reported yet.
        return browser.mediaContentLiveData.getValue().getData().getVideo().getVersion().get(0).getUrl();
    }

    @Test
    public void bridgeCallbacksReportMedia() throws Exception {
        BrowserActivity browser = open();
        MediaJsBridge bridge = bridge(browser);
        page(() -> bridge.onDetectorComplete(detected()));
        await("button shown", () -> browser.binding.fab.getVisibility() == View.VISIBLE);
        assertEquals(video(), media(browser));

        // The added query makes the replacement URL differ from the first report, so the wait can
        // tell when it has arrived.
        String stream = video() + "?stream=1";
        page(() -> bridge.twitterVideo(stream));
        await("media replaced", () -> stream.equals(media(browser)));
        assertEquals(stream, browser.mediaDownloadUrl);

        page(() -> bridge.veoh(PAGE, "https://video.example/thumb.jpg", video()));
        MediaDownloadDialog sheet = sheet(browser);
        assertEquals("https://video.example/thumb.jpg", sheet.content.getData().getVideo().getThumb());

        page(() -> bridge.getTiktokUrl("https://video.example/share"));
        // Only this URL carries ownerId and objectId; the expected address is built from them, so
        // ownerId=maker becomes @maker and objectId=42 becomes /video/42.
        page(() -> bridge.getTiktokUrl("https://video.example/share?ownerId=maker&objectId=42&sharer"));
        ShadowLooper.idleMainLooper();
        assertEquals("https://www.tiktok.com/@maker/video/42?is_from_webapp=1&sender_device=mobile", browser.pendingUrl);
        assertEquals(View.VISIBLE, browser.binding.fabSecondary.getVisibility());
    }

    @Test
    public void downloadButtonMovesAndOpensTheSheet() throws Exception {
        BrowserActivity browser = open();
        page(() -> bridge(browser).onDetectorComplete(detected()));
        MovableFloatingActionButton fab = browser.binding.fab;
        await("button shown", () -> fab.getVisibility() == View.VISIBLE);
        float x = fab.getX();
        long now = SystemClock.uptimeMillis();
        // Down at (300,300), move to (200,300), then up: the expected position is the start x
        // minus 100, within half a pixel.
        fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 300, 0));
        fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 300, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(x - 100, fab.getX(), 0.5f);
        assertNull(browser.bottomSheet);

        fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 300, 0));
        // A release 2 px right and 1 px down from the press still counts as a click, which opens
        // the sheet.
        fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 202, 301, 0));
        MediaDownloadDialog sheet = sheet(browser);
        assertEquals("Clip", sheet.content.getData().getVideo().getTitle());
    }

    /** The sheet opened by the download button after a page script reported its media. */
    private static MediaDownloadDialog reportedSheet(BrowserActivity browser) throws Exception {
        // Reports the media first, because the button only becomes visible after a report.
        page(() -> bridge(browser).onDetectorComplete(detected()));
        await("button shown", () -> browser.binding.fab.getVisibility() == View.VISIBLE);
        browser.binding.fab.performClick();
        return sheet(browser);
    }

    @Test
    public void sheetListsVersionsAndDownloadsTheChosenOne() throws Exception {
        BrowserActivity browser = open();
        View root = reportedSheet(browser).getView();
        RecyclerView list = list(root);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("HD", ((TextView) row.findViewById(R.id.size)).getText().toString());
        assertEquals("Clip", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // Nothing chosen: the sheet asks for a choice.
        root.findViewById(R.id.btnCancel).performClick();
        assertEquals(browser.getString(R.string.select_choice), ((TextView) root.findViewById(R.id.message)).getText().toString());

        download(root, row, "Clip_hd.mp4");
        assertNull(browser.bottomSheet);
    }

    @Test
    public void aRowBoundAgainKeepsTheChoiceOfItsFormerVersion() throws Exception {
        RecyclerView list = list(reportedSheet(open()).getView());
        VersionAdapter adapter = (VersionAdapter) list.getAdapter();
        View row = list.getChildAt(0);
        row.findViewById(R.id.checkbox).performClick();
        // Only URL and format are given; the other fields are left null.
        adapter.versions.add(new Version(video() + "?sd", "mp4", null, null, null));
        adapter.onBindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals(adapter.versions.subList(0, 1), adapter.getSelectedVersions());
    }

    @Test
    public void aSecondReportReplacesTheOpenSheet() throws Exception {
        BrowserActivity browser = open();
        MediaJsBridge bridge = bridge(browser);
        page(() -> bridge.veoh(PAGE, "https://video.example/first.jpg", video()));
        MediaDownloadDialog first = sheet(browser);
        page(() -> bridge.veoh(PAGE, "https://video.example/second.jpg", video()));
        await("first sheet closed", () -> first.getDialog() == null);
        MediaDownloadDialog second = sheet(browser);
        assertTrue(second.getDialog().isShowing());
        assertEquals("https://video.example/second.jpg", second.content.getData().getVideo().getThumb());
        View root = second.getView();
        download(root, list(root).getChildAt(0), "https___video.example_second.jpg.mp4");
    }

    /** The sheet a page offered through the second button, answered as the media service answers. */
    @Test
    public void fetchSheetListsTheServiceReplyAndDownloads() throws Exception {
        BrowserActivity browser = open();
        // openMediaSheet would ask the service, whose host and key need the native library: here the
        // sheet is shown as openMediaSheet shows it, without the address, and gets the reply directly.
        AioFetchDialog sheet = new AioFetchDialog();
        sheet.activity = browser;
        browser.bottomSheet = sheet;
        sheet.show(browser.getSupportFragmentManager(), "media_fetch");
        ShadowLooper.idleMainLooper();
        // A reply with one media at quality hd_no_watermark and extension mp4. The row shows "HD"
        // and the file is saved as Clip_HD.mp4, unlike Clip_hd.mp4 on the detector path.
        AioResponse reply = new Gson().fromJson("{\"url\":\"" + PAGE + "\",\"source\":\"video\",\"title\":\"Clip\","
                + "\"medias\":[{\"url\":\"" + video() + "\",\"quality\":\"hd_no_watermark\",\"extension\":\"mp4\"}]}", AioResponse.class);
        // Hands the reply to the sheet as a successful Retrofit response; the call argument is
        // null because only the response is used here.
        new DelegatingAdapter(sheet, 29).onResponse(null, Response.success(reply));
        View root = sheet.getView();
        // The progress area is hidden once a reply arrives, so the list is ready to read.
        assertEquals(View.GONE, root.findViewById(R.id.llProgress).getVisibility());
        View row = list(root).getChildAt(0);
        assertEquals("HD", ((TextView) row.findViewById(R.id.size)).getText().toString());

        root.findViewById(R.id.btnCancel).performClick();
        assertEquals(browser.getString(R.string.select_choice), ((TextView) root.findViewById(R.id.message)).getText().toString());
        download(root, row, "Clip_HD.mp4");
    }
}
