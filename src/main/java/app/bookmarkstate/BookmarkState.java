/*
 * Single-method contract that BookmarkFolder implements, so any folder can serve as the shown
 * state.
 */
package app.bookmarkstate;

/**
 * The bookmark folder the list shows; its title is the folder key in the bookmark table, and the
 * root folder (NoBookmarkState) has an empty title.
 */
public interface BookmarkState {
    String getTitle();
}
