/*
 * Builds a 128-entry lookup table once, at class load, mapping each ASCII code to its JSON escape
 * text.
 */
package json;

/**
 * Stands in for Moshi's private JsonUtf8Writer.REPLACEMENT_CHARS: the JSON escape of each ASCII
 * character that needs one, null for the others.
 */
public final class JsonEscapes {
    public static final String[] REPLACEMENT_CHARS = new String[128];

    static {
        // Every control character from 0 to 31 gets a backslash-u escape with four lowercase hex
        // digits.
        for (int i = 0; i <= 31; i++) {
            REPLACEMENT_CHARS[i] = String.format("\\u%04x", i);
        }
        REPLACEMENT_CHARS['"'] = "\\\"";
        REPLACEMENT_CHARS['\\'] = "\\\\";
        // The short escapes overwrite the four-digit form for their codes. For example, tab (code
        // 9) becomes backslash-t instead of the six-character form.
        REPLACEMENT_CHARS['\t'] = "\\t";
        REPLACEMENT_CHARS['\b'] = "\\b";
        REPLACEMENT_CHARS['\n'] = "\\n";
        REPLACEMENT_CHARS['\r'] = "\\r";
        REPLACEMENT_CHARS['\f'] = "\\f";
    }

    private JsonEscapes() {
    }
}
