/*
 * Runs one of five clean-up or refresh steps as an RxJava Action, chosen by mode, on a target
 * whose type must match that mode. The steps are reloading the presenter's bookmark list, deleting
 * the saved history page file, disposing a subscription, and emptying the download table or the
 * history table. A target of the wrong type throws ClassCastException when the action runs.
 */
package app.browser;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import app.downloads.DownloadModel;
import app.history.HistoryPageProvider;
import app.history.HistoryDatabase;
import io.reactivex.disposables.Disposable;

public final class DataClearRunnable implements io.reactivex.functions.Action {
    public final int mode;
    public final Object target;

    public DataClearRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((BrowserTabPresenter) this.target).loadBookmarkList();
                return;
            case 1:
                HistoryPageProvider provider = (HistoryPageProvider) this.target;
                File file = new File(provider.application.getFilesDir(), "history.html");
                // A missing file is not an error, and the result of delete() is ignored.
                if (file.exists()) {
                    file.delete();
                    return;
                }
                return;
            case 2:
                ((Disposable) this.target).dispose();
                return;
            case 3:
                SQLiteDatabase downloadDatabase = ((DownloadModel) this.target).getDatabase();
                // A null where clause deletes every row; the database is closed right after the
                // delete.
                downloadDatabase.delete("download", null, null);
                downloadDatabase.close();
                return;
            default:
                SQLiteDatabase historyDatabase = ((HistoryDatabase) this.target).getDatabase();
                historyDatabase.delete("history", null, null);
                historyDatabase.close();
                return;
        }
    }
}
