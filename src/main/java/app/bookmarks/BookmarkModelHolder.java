package app.bookmarks;

import io.reactivex.Single;

/**
 * The bookmark store as the browser screen sees it.
 */
public interface BookmarkModelHolder {
    /**
     * Emits true when a bookmark with exactly this url exists.
     */
    Single<Boolean> isBookmark(String url);
}
