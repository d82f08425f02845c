/*
 * Runs one of four unrelated jobs chosen by kind, and each job casts target and payload to the
 * types it needs. Kind 0 saves a tab Bundle to a file, 1 logs a hosts loading failure, and 2
 * writes a list of bookmarks inside one database transaction. Any other value deletes the history
 * rows for one URL. Pairing a kind with the wrong target or payload types fails with
 * ClassCastException when the task runs.
 */
package app.browser.util;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import io.reactivex.internal.functions.Functions;

import app.ads.BloomFilterLoader;
import app.ads.HostsLoadFailure;
import app.ads.HostsLoadResult;
import app.callback.ThrowingRunnable;
import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.BookmarkModel;
import app.history.HistoryDatabase;
import app.bookmarks.BookmarkWriter;
import app.rx.CallableSingle;
import utils.IoUtils;
import app.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class BackgroundTask implements ThrowingRunnable {

    /**
     * Selects the job; every value other than 0, 1 and 2 reaches the history delete.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in the order target, kind, payload.
     */
    public BackgroundTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Bundle bundle = (Bundle) payload;
                Application application = (Application) target;
                // Written under a fixed name in the app's private files directory;
                // FileOutputStream truncates any earlier file, so only the latest bundle is kept.
                File file = new File(application.getFilesDir(), "SAVED_TABS.parcel");
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    Parcel parcel = Parcel.obtain();
                    // The file holds raw Parcel bytes from marshall, which Parcel.unmarshall can
                    // turn back into a Parcel.
                    parcel.writeBundle(bundle);
                    fileOutputStream.write(parcel.marshall());
                    fileOutputStream.flush();
                    parcel.recycle();
                } catch (IOException unused) {
                    Log.e("FileUtils", "Unable to write bundle to storage");
                } finally {
                    // Runs on both paths; the stream is still null if the FileOutputStream
                    // constructor itself threw.
                    IoUtils.closeQuietly(fileOutputStream);
                }
                return;

            case 1:
                ((BloomFilterLoader) target).logger.error("BloomFilterAdBlocker", "Unable to load hosts", ((HostsLoadResult) ((HostsLoadFailure) payload)).error);
                return;

            case 2:
                BookmarkModel bookmarkModel = (BookmarkModel) target;
                SQLiteDatabase database = bookmarkModel.getDatabase();
                // All entries are written inside one transaction, which commits through
                // setTransactionSuccessful followed by endTransaction.
                database.beginTransaction();
                Iterator<BookmarkEntry> it = ((ArrayList<BookmarkEntry>) payload).iterator();
                while (it.hasNext()) {
                    BookmarkEntry bookmarkEntry = it.next();
                    // Each entry gets its own BookmarkWriter; results go to the empty consumer and
                    // errors go to ON_ERROR_MISSING rather than being handled here.
                    new CallableSingle(new BookmarkWriter(bookmarkModel, bookmarkEntry, 0), 1).subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
                }
                database.setTransactionSuccessful();
                database.endTransaction();
                return;

            default:
                HistoryDatabase historyDatabase = (HistoryDatabase) target;
                // The URL is bound as a selection argument, so it is matched exactly and never
                // parsed as SQL.
                String[] selectionArgs = {(String) payload};
                try {
                    historyDatabase.getDatabase().delete("history", "url = ?", selectionArgs);
                } catch (Exception e) {
                    // Any exception is logged with its message and not rethrown.
                    Logger.log("delete history exception: " + e.getMessage());
                }
        }
    }
}
