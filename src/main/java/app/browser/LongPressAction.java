/*
 * Reordering these constants changes the ordinals that onLongPressMenu switches on.
 */
package app.browser;

/**
 * Entries of the link long-press menu; onLongPressMenu switches on the ordinal.
 */
public enum LongPressAction {
    NEW_TAB,
    BACKGROUND_TAB,
    SHARE,
    COPY_LINK
}
