package app.bookmarks.model;

/**
 * One row of the bookmark list: an entry or a folder. The url is also the key the list's image
 * cache uses.
 */
public abstract class BookmarkItem {
    public final String url;
    public final String title;

    protected BookmarkItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public final String title() {
        return this.title;
    }

    public final String imageKey() {
        return this.url;
    }
}
