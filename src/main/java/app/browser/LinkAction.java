/*
 * Reordering these constants changes the ordinals that onLinkLongPress switches on.
 */
package app.browser;

/**
 * Entries of the image long-press menu; onLinkLongPress switches on the ordinal (4 downloads).
 */
public enum LinkAction {
    NEW_TAB,
    BACKGROUND_TAB,
    SHARE,
    COPY_LINK,
    DOWNLOAD
}
