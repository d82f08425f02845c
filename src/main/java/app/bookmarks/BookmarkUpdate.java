/*
 * Rewrites stored bookmark rows from one entry to another when run as an Rx Action.
 */
package app.bookmarks;

import app.bookmarks.model.BookmarkEntry;

import io.reactivex.functions.Action;

/**
 * Kind 1: replaces the bookmark stored under the old entry's url with the new entry (url, title,
 * folder and position).
 */
public final class BookmarkUpdate implements Action {
    public final int kind;
    public final BookmarkModel model;
    public final BookmarkEntry newEntry;
    public final BookmarkEntry oldEntry;

    public BookmarkUpdate(BookmarkModel model, BookmarkEntry newEntry, BookmarkEntry oldEntry, int kind) {
        this.kind = kind;
        this.model = model;
        this.newEntry = newEntry;
        this.oldEntry = oldEntry;
    }

    @Override
    public final void run() {
        // Rows are matched by the old url, so the url itself can change; every row with that url
        // is rewritten, its id stays, and with no match nothing changes and no error is raised.
        this.model.getDatabase().update(BookmarkModel.TABLE, BookmarkModel.toValues(this.newEntry), BookmarkModel.KEY_URL + " = ?", new String[]{this.oldEntry.url});
    }
}
