/*
 * Subclass of BookmarkFolder that fixes the title to empty, with INSTANCE as one shared copy.
 */
package app.bookmarkstate;

import app.bookmarks.model.BookmarkFolder;

/**
 * The root bookmark folder: no folder chosen.
 */
public final class NoBookmarkState extends BookmarkFolder {
    public static final NoBookmarkState INSTANCE = new NoBookmarkState();

    public NoBookmarkState() {
        super("");
    }
}
