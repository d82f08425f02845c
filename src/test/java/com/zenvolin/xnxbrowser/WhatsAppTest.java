/*
 * Tests the statuses screen reached from a browser top site. It must list the files of a granted
 * document tree, filter them by kind, ask for a folder when none is stored, and save a previewed
 * status to the media store. Two test content providers act for the host: StatusFolder serves a
 * temporary directory as the external storage documents tree, and Media backs each insert with a
 * temporary file. Their static fields carry the directory, the revoked flag and the inserted rows
 * between setup and assertions, so each test sets them before opening the screen.
 */
package com.zenvolin.xnxbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.topsite.TopSite;
import com.zenvolin.xnxbrowser._browser2.wa.WAActivity;

import app.whatsappstatus.MediaItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {
    /**
     * The tree URI stored under "dir"; its authority is the one installStatusFolder registers.
     */
    static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses";

    /** The host's storage documents provider, holding the status folder the user granted. */
    public static class StatusFolder extends ContentProvider {
        static File dir;
        static boolean revoked;
        @Override public boolean onCreate() { return true; }
        /**
         * Every query throws SecurityException while revoked is set. Only URIs whose path ends in
         * /children list the folder; any other query gets an empty cursor with the asked columns.
         * Each row's id is "primary:" plus the file name, and names ending in .mp4 are typed
         * video/mp4, all others image/jpeg.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (revoked) {
                throw new SecurityException("no grant for " + uri);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : uri.getPath().endsWith("/children") ? dir.listFiles() : new File[0]) {
                String name = f.getName();
                cursor.newRow().add("document_id", "primary:" + name).add("_display_name", name)
                        .add("mime_type", name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
            }
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Everything up to the first colon of the document id is dropped to get the file name,
            // so "primary:a.jpg" opens a.jpg in dir, read only.
            String id = DocumentsContract.getDocumentId(uri);
            return ParcelFileDescriptor.open(new File(dir, id.substring(id.indexOf(':') + 1)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The host's MediaStore: each insert is a new file that the app then writes. */
    public static class Media extends ContentProvider {
        /**
         * Shared across tests; a test that counts the rows clears the list first.
         */
        static final java.util.List<File> rows = new java.util.ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            try {
                // The display name becomes the temp file's suffix. The returned URI's last segment
                // is the row's index, so the first insert ends in /0.
                rows.add(File.createTempFile("download", values.getAsString("_display_name")));
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return Uri.withAppendedPath(uri, String.valueOf(rows.size() - 1));
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file in the mode the caller asks for, so the app can write the saved
            // status through it.
            return ParcelFileDescriptor.open(rows.get(Integer.parseInt(uri.getLastPathSegment())), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the statuses screen as the browser's WA top site does. */
    private ActivityController<WAActivity> openFromBrowser() throws Exception {
        // The ad settings as the splash stores them; the server is up before the app's clients are made.
        AdsTest.adSettings();
        StubServer.start(new File("stubs/data"));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent()).setup().get();
        // Clicking a top site of type "WA" must start WAActivity. Its controller is returned
        // before setup, so each caller decides when the screen is created.
        browser.onTopSiteClick(new TopSite("", "", "WhatsApp statuses", "WA"));
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(WAActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WAActivity.class, started);
    }

    /** Registers the folder as the host's documents provider for primary storage. */
    private static void installStatusFolder() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ComponentName name = new android.content.ComponentName(app, StatusFolder.class);
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The provider gets the external storage documents authority and a filter for the
        // documents provider interface. setupContentProvider then makes that authority resolve to
        // a StatusFolder.
        android.content.pm.ProviderInfo info = pm.addProviderIfNotPresent(name);
        info.authority = "com.android.externalstorage.documents";
        pm.addOrUpdateProvider(info);
        pm.addIntentFilterForProvider(name, new android.content.IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        Robolectric.setupContentProvider(StatusFolder.class, info.authority);
    }

    private WAActivity grantedWith(String... names) throws Exception {
        // A fresh temp directory on each call; each file holds its own name as bytes, which the
        // save test reads back.
        StatusFolder.dir = Files.createTempDirectory("statuses").toFile();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(StatusFolder.dir, name))) {
                out.write(name.getBytes());
            }
        }
        installStatusFolder();
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("dir", TREE).apply();
        return openFromBrowser().setup().get();
    }

    @Test
    public void listsTheGrantedStatusesAndFiltersThem() throws Exception {
        WAActivity wa = grantedWith("a.jpg", "b.mp4", "c.jpg", ".nomedia");
        // Four files list as three items, so .nomedia is not shown. The video chip then leaves 1,
        // the image chip 2, and all 3 again.
        assertEquals(3, wa.getAdapter().getItemCount());
        ((com.google.android.material.chip.Chip) wa.findViewById(R.id.chipVideo)).setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, wa.getAdapter().getItemCount());
        ((com.google.android.material.chip.Chip) wa.findViewById(R.id.chipImage)).setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(2, wa.getAdapter().getItemCount());
        // The row that showed the video now shows an image, labelled as one.
        View row = ((RecyclerView) wa.findViewById(R.id.recycleStory)).getLayoutManager().findViewByPosition(0);
        assertEquals(wa.getString(R.string.image), ((TextView) row.findViewById(R.id.ext)).getText().toString());
        ((com.google.android.material.chip.Chip) wa.findViewById(R.id.chipAll)).setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(3, wa.getAdapter().getItemCount());
    }

    @Test
    public void aFolderWhoseGrantWasLostListsNothing() throws Exception {
        // revoked is reset in finally because it is static, and later tests in the same JVM need a
        // working folder.
        StatusFolder.revoked = true;
        try {
            assertEquals(0, grantedWith("a.jpg").getAdapter().getItemCount());
        } finally {
            StatusFolder.revoked = false;
        }
    }

    @Test
    public void asksForTheFolderAndKeepsTheGrant() throws Exception {
        // The storage manager gets a mounted primary volume before the screen opens with no folder
        // stored.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.os.storage.StorageManager.class))
                .addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary", new File("/sdcard"), "Internal",
                        android.os.Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        WAActivity wa = openFromBrowser().setup().get();
        // With no "dir" stored the screen shows a dialog, whose positive button must start an
        // ACTION_OPEN_DOCUMENT_TREE request for a result.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(wa).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        // The folder and provider are set up only after the picker request. The result then
        // delivers the tree URI, which the screen must store under "dir" before listing the one
        // file.
        StatusFolder.dir = Files.createTempDirectory("statuses").toFile();
        new File(StatusFolder.dir, "a.jpg").createNewFile();
        installStatusFolder();
        shadowOf(wa).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE)));
        assertEquals(TREE, PreferenceManager.getDefaultSharedPreferences(wa).getString("dir", ""));
        assertEquals(1, wa.getAdapter().getItemCount());
    }

    @Test
    public void savesAPreviewedStatusToDownloads() throws Exception {
        // Media answers the "media" authority; its static rows are cleared so the count below
        // starts from zero.
        Robolectric.setupContentProvider(Media.class, "media");
        Media.rows.clear();
        WAActivity wa = grantedWith("a.jpg", "gone.jpg");
        // A status that can no longer be read is not reported as saved.
        new File(StatusFolder.dir, "gone.jpg").delete();
        AlertDialog dialog = saveDialog(wa, "gone.jpg");
        dialog.findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper();
        // The failed save shows no toast, leaves the result canceled and keeps its dialog open.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(wa).getResultCode());
        assertTrue(dialog.isShowing());
        saveDialog(wa, "a.jpg").findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("FILE SAVED!", ShadowToast.getTextOfLatestToast());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(wa).getResultCode());
        // One Downloads entry a save.
        assertEquals(2, Media.rows.size());
        // Two rows after one failed and one successful save; the last row must hold a.jpg's
        // contents, which are its own name.
        assertEquals("a.jpg", new String(Files.readAllBytes(Media.rows.get(Media.rows.size() - 1).toPath())));
    }

    private static AlertDialog saveDialog(WAActivity wa, String name) {
        // Opens the dialog for every item with that name and returns the latest dialog, which with
        // unique names belongs to that item.
        for (Object item : wa.getAdapter().items) {
            if (((MediaItem) item).name.equals(name)) {
                wa.showStoryDialog((MediaItem) item);
            }
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backReturnsToTheBrowser() throws Exception {
        WAActivity wa = grantedWith("a.jpg");
        // Back must finish the statuses screen.
        wa.onBackPressed();
        assertTrue(wa.isFinishing());
    }
}
