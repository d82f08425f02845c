/*
 * As a Callable it can be handed to an executor. call queries DownloadModel's database with the
 * url bound as an argument, so quotes in a url cannot break the SQL.
 */
package app.downloads;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Kind 1: the DownloadItem stored for the url, looked up for the downloads page's item menu.
 * With none stored, an item titled with the url and no size.
 */
public final class DownloadLookup implements Callable<Object> {
    public final int kind;
    public final DownloadModel model;
    public final String url;

    public DownloadLookup(DownloadModel model, String url, int kind) {
        this.kind = kind;
        this.model = model;
        this.url = url;
    }

    @Override
    public final Object call() {
        // The limit of 1 returns only the first match when a url was stored more than once.
        Cursor cursor = this.model.getDatabase().query(DownloadModel.TABLE, null, DownloadModel.KEY_URL + " = ?", new String[]{this.url}, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                return DownloadModel.toItem(cursor);
            }
            return new DownloadItem(this.url, this.url, "");
        } finally {
            // Closing in finally frees the cursor on both returns and also when toItem throws.
            cursor.close();
        }
    }
}
