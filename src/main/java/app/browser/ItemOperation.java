/*
 * Two constants, RENAME with ordinal 0 and REMOVE with ordinal 1.
 */
package app.browser;

/**
 * Entries of the folder options menu: RenameOrRemoveAction kind 0 sends RENAME, the other REMOVE.
 */
public enum ItemOperation {
    RENAME,
    REMOVE
}
