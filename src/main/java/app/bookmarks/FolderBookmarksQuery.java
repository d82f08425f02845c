/*
 * Reads the entries stored in one folder, converting each row with BookmarkModel.toEntry.
 */
package app.bookmarks;

import android.database.Cursor;

import app.bookmarks.model.BookmarkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The bookmarks of one folder (List of BookmarkEntry), by position and then title. The key is
 * the folder title; an empty key is the root folder.
 */
public final class FolderBookmarksQuery implements Callable<List<BookmarkItem>> {
    public final String key;
    public final BookmarkModel model;

    public FolderBookmarksQuery(String key, BookmarkModel model) {
        this.key = key;
        this.model = model;
    }

    @Override
    public final List<BookmarkItem> call() {
        // A null key is read as the root, whose name is stored empty.
        String folder = this.key == null ? "" : this.key;
        // The folder match is case-sensitive; ties on position are broken by title under NOCASE,
        // which folds only ASCII letters, so at equal position "apple" comes before "Banana".
        Cursor cursor = this.model.getDatabase().query(BookmarkModel.TABLE, null, BookmarkModel.KEY_FOLDER + " = ?", new String[]{folder}, null, null, BookmarkModel.KEY_POSITION + " ASC, " + BookmarkModel.KEY_TITLE + " COLLATE NOCASE ASC");
        try {
            ArrayList<BookmarkItem> list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row; an empty folder gives an empty list.
            while (cursor.moveToNext()) {
                list.add(BookmarkModel.toEntry(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
