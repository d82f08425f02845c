/*
 * Value type for one stored bookmark, built by BookmarkModel.toEntry and compared field by field.
 */
package app.bookmarks.model;

/**
 * A bookmarked page: its url and title, its position in the folder and the folder it is in.
 */
public final class BookmarkEntry extends BookmarkItem {
    public final int position;
    public final BookmarkFolder folder;

    public BookmarkEntry(String url, String title, int position, BookmarkFolder folder) {
        super(url, title);
        this.position = position;
        this.folder = folder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookmarkEntry)) {
            return false;
        }
        BookmarkEntry entry = (BookmarkEntry) other;
        // The folder compares by title, so two separately built folders with the same name count
        // as equal here.
        return this.url.equals(entry.url) && this.title.equals(entry.title) && this.position == entry.position && this.folder.equals(entry.folder);
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields as equals with the factor 31, so equal entries hash alike.
        return ((this.url.hashCode() * 31 + this.title.hashCode()) * 31 + this.position) * 31 + this.folder.hashCode();
    }

    @Override
    public final String toString() {
        // The folder prints as its title, which is empty for the root.
        return "BookmarkEntry(url=" + this.url + ", title=" + this.title + ", position=" + this.position + ", folder=" + this.folder + ")";
    }
}
