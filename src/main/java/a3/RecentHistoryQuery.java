/*
 * A Callable over the history table that runs one query capped at 100 rows, turns each row into a
 * HistoryItem through HistoryDatabase.fromCursor and returns them as an ArrayList, keeping the
 * query's order.
 */
package a3;

import android.database.Cursor;

import app.history.HistoryDatabase;
import app.history.HistoryItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Kind 12 (HistoryDatabase): the last 100 visited pages with a url, newest first, for the
 * history page.
 */
public final class RecentHistoryQuery implements Callable<Object> {
    public final Object target;
    public final int kind;

    public RecentHistoryQuery(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // The empty string is bound as a parameter, so rows whose url is NULL or empty are both
        // left out; sorting on time descending before the limit keeps the newest 100.
        Cursor cursor = ((HistoryDatabase) this.target).getDatabase().query(HistoryDatabase.TABLE_HISTORY, null, HistoryDatabase.KEY_URL + " IS NOT NULL AND " + HistoryDatabase.KEY_URL + " != ?", new String[]{""}, null, null, HistoryDatabase.KEY_TIME + " DESC", "100");
        try {
            ArrayList<HistoryItem> items = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                items.add(HistoryDatabase.fromCursor(cursor));
            }
            return items;
        } finally {
            // The cursor is closed even when fromCursor throws partway through the rows.
            cursor.close();
        }
    }
}
