/*
 * Reordering these constants breaks their match with the TabMenuAction kinds that send them.
 */
package app.browser;

/**
 * Entries of a link options menu, in the order TabMenuAction kinds 0 to 4 send them.
 */
public enum TabMenuOption {
    NEW_TAB,
    BACKGROUND_TAB,
    SHARE,
    COPY_LINK,
    REMOVE
}
