/*
 * Holds only the static choices array, and the class cannot be instantiated. Position 0 is
 * ISO-8859-1 and position 1 is UTF-8.
 */
package app.settings;

/**
 * The text encodings the advanced settings offer for pages (UserPreferences.textEncodingDelegate); the
 * choice dialog lists them in this order (app.ui.actions.DialogClickListener kind 5).
 */
public final class DisplayOptions {
    public static final String[] choices = {
            "ISO-8859-1", "UTF-8", "GBK", "Big5", "ISO-2022-JP", "SHIFT_JIS", "EUC-JP", "EUC-KR"
    };

    private DisplayOptions() {
    }
}
