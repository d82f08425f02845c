/*
 * A Callable in which kind chooses the result. Kinds 0 and 2 share folderNames, which runs one
 * distinct query over the folder column. Kind 1 counts the rows of the whole table.
 */
package app.bookmarks;

import android.database.Cursor;
import android.database.DatabaseUtils;

import app.bookmarks.model.BookmarkFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the folders of the bookmark table, sorted by name. Kind 0 gives them as BookmarkFolder
 * objects, kind 1 the number of bookmarks (Long), kind 2 the folder names (String).
 */
public final class BookmarkLoader implements Callable<Object> {
    public final int kind;
    public final BookmarkModel model;

    public BookmarkLoader(BookmarkModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                List<String> names = folderNames();
                ArrayList<BookmarkFolder> folders = new ArrayList<>(names.size());
                for (String name : names) {
                    folders.add(BookmarkFolder.of(name));
                }
                return folders;
            }
            case 1:
                // Counts every row of the table, whether or not it has a folder.
                return DatabaseUtils.queryNumEntries(this.model.getDatabase(), BookmarkModel.TABLE);
            // Any kind other than 0 and 1 returns the plain names.
            default:
                return folderNames();
        }
    }

    private List<String> folderNames() {
        // distinct set to true collapses repeated folder names into one row. Rows with an empty or
        // NULL folder fail the != test and are dropped. COLLATE NOCASE sorts "apple" and "Banana"
        // as apple, Banana rather than by case.
        Cursor cursor = this.model.getDatabase().query(true, BookmarkModel.TABLE, new String[]{BookmarkModel.KEY_FOLDER}, BookmarkModel.KEY_FOLDER + " != ?", new String[]{""}, null, null, BookmarkModel.KEY_FOLDER + " COLLATE NOCASE ASC", null);
        try {
            ArrayList<String> names = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
            return names;
        } finally {
            cursor.close();
        }
    }
}
