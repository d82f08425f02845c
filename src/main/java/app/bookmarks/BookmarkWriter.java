/*
 * Performs the add or delete behind createBookmarkObservable; the kind field picks the branch and
 * the entry's url is the match in both.
 */
package app.bookmarks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bookmarks.model.BookmarkEntry;

import java.util.concurrent.Callable;

/**
 * Writes one bookmark and emits whether anything changed (Boolean). Kind 0 adds the entry unless
 * a bookmark with its url exists; kind 1 deletes the bookmarks with its url.
 */
public final class BookmarkWriter implements Callable<Object> {
    public final int kind;
    public final BookmarkModel model;
    public final BookmarkEntry entry;

    public BookmarkWriter(BookmarkModel model, BookmarkEntry entry, int kind) {
        this.kind = kind;
        this.model = model;
        this.entry = entry;
    }

    @Override
    public final Object call() {
        SQLiteDatabase database = this.model.getDatabase();
        String[] urlArg = {this.entry.url};
        // Any kind other than 0 deletes.
        switch (this.kind) {
            case 0: {
                // The existence check comes first because the table itself allows duplicate urls.
                Cursor cursor = database.query(BookmarkModel.TABLE, new String[]{BookmarkModel.KEY_ID}, BookmarkModel.KEY_URL + " = ?", urlArg, null, null, null, "1");
                try {
                    if (cursor.moveToFirst()) {
                        return false;
                    }
                } finally {
                    cursor.close();
                }
                // insert returns -1 rather than throwing when the row is rejected, for example a
                // null title against a NOT NULL column, and that gives false.
                return database.insert(BookmarkModel.TABLE, null, BookmarkModel.toValues(this.entry)) != -1L;
            }
            default:
                // Every row with the url is removed; none found gives false.
                return database.delete(BookmarkModel.TABLE, BookmarkModel.KEY_URL + " = ?", urlArg) > 0;
        }
    }
}
