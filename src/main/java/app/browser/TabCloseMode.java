/*
 * Reordering these constants changes the ordinals that handleTabAction switches on.
 */
package app.browser;

/**
 * What the tab drawer's close menu does; handleTabAction switches on the ordinal.
 */
public enum TabCloseMode {
    CLOSE_CURRENT,
    CLOSE_OTHERS,
    CLOSE_ALL
}
