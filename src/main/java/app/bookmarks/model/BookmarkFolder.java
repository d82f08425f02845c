/*
 * Folder value used both as a bookmark-list row and as the shown folder state; of() maps stored
 * names to folders.
 */
package app.bookmarks.model;

import app.bookmarkstate.BookmarkState;
import app.bookmarkstate.NoBookmarkState;

/**
 * A bookmark folder, known by its title. The root folder has an empty title; folders compare by
 * title, so every root instance equals NoBookmarkState.INSTANCE.
 */
public class BookmarkFolder extends BookmarkItem implements BookmarkState {
    public static final String URL_PREFIX = "folder://";
    // The root folder, where bookmarks without a folder live.
    public static final BookmarkFolder DEFAULT = new NoBookmarkState();
    public static final BookmarkFolder DEFAULT_FOLDER = DEFAULT;

    public BookmarkFolder(String title) {
        super(title.isEmpty() ? "" : URL_PREFIX + title, title);
    }

    /**
     * The folder for a stored folder name; a blank name is the root folder.
     */
    public static BookmarkFolder of(String name) {
        // Whitespace-only names also map to DEFAULT, but other names are kept untrimmed, so "
        // Work" stays " Work".
        if (name == null || name.trim().isEmpty()) {
            return DEFAULT;
        }
        return new BookmarkFolder(name);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object other) {
        // The url is not compared and any subclass counts, so NoBookmarkState and new
        // BookmarkFolder("") are equal.
        return other instanceof BookmarkFolder && this.title.equals(((BookmarkFolder) other).title);
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return this.title;
    }
}
