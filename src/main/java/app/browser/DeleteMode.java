/*
 * Two constants whose declaration order fixes their ordinals, DELETE_ALL 0 and DELETE 1.
 */
package app.browser;

/**
 * Entries of the download options menu: DeleteAction kind 0 sends DELETE_ALL, the other DELETE.
 */
public enum DeleteMode {
    DELETE_ALL,
    DELETE
}
