/*
 * Empty marker type for the exit dialog's listener; ExitDialogFragment casts it to
 * BrowserActivity.
 */
package app.browser;

public interface ExitDialogListener {
}
