/*
 * Resolves one url to an editable BookmarkEntry: call() runs a single query on BookmarkModel's
 * database and converts a found row with BookmarkModel.toEntry, or else builds a fresh entry in
 * memory.
 */
package app.bookmarks;

import android.database.Cursor;

import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;

import java.util.concurrent.Callable;

/**
 * Kind 1: the bookmark stored for the url (BookmarkEntry), looked up so it can be edited. With
 * none stored, an entry titled with the url in the root folder is returned.
 */
public final class BookmarkLookup implements Callable<Object> {
    public final int kind;
    public final BookmarkModel model;
    public final String url;

    public BookmarkLookup(BookmarkModel model, String url, int kind) {
        this.kind = kind;
        this.model = model;
        this.url = url;
    }

    @Override
    public final Object call() {
        // Every column is selected because toEntry reads url, title, folder and position; the
        // limit "1" means only one of several rows sharing the url is read.
        Cursor cursor = this.model.getDatabase().query(BookmarkModel.TABLE, null, BookmarkModel.KEY_URL + " = ?", new String[]{this.url}, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                return BookmarkModel.toEntry(cursor);
            }
            return new BookmarkEntry(this.url, this.url, 0, BookmarkFolder.DEFAULT);
        } finally {
            // Closing in finally also releases the cursor when toEntry throws for a missing
            // column.
            cursor.close();
        }
    }
}
