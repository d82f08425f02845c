/*
 * Answers whether any row has exactly the given url; BookmarkModel.isBookmark wraps it in a
 * Single.
 */
package app.bookmarks;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Kind 0: whether a bookmark with the url exists (Boolean).
 */
public final class BookmarkQuery implements Callable<Boolean> {
    public final int kind;
    public final BookmarkModel model;
    public final String url;

    public BookmarkQuery(BookmarkModel model, String url, int kind) {
        this.kind = kind;
        this.model = model;
        this.url = url;
    }

    @Override
    public final Boolean call() {
        // Reading only id with limit "1" is enough, since only existence is asked.
        Cursor cursor = this.model.getDatabase().query(BookmarkModel.TABLE, new String[]{BookmarkModel.KEY_ID}, BookmarkModel.KEY_URL + " = ?", new String[]{this.url}, null, null, null, "1");
        try {
            // An empty cursor makes moveToFirst return false.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
