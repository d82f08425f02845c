/*
 * Only these two constants exist, so a switch that handles DRAWER and DESKTOP covers every mode.
 */
package app.config;

/**
 * How the browser shows its tabs and bookmarks: in side drawers, or as a tab strip and bookmark
 * panel on wide screens.
 */
public enum NavigationMode {
    DRAWER,
    DESKTOP
}
