/*
 * Reordering these constants breaks their match with the TabContextAction kinds that send them.
 */
package app.browser;

/**
 * Entries of the bookmark options menu, in the order TabContextAction kinds 0 to 5 send them.
 */
public enum TabAction {
    NEW_TAB,
    BACKGROUND_TAB,
    SHARE,
    COPY_LINK,
    REMOVE,
    EDIT
}
