/*
 * Static helpers that append parts to a caller's StringBuilder and return everything it holds,
 * including text it already had.
 */
package app.text;

/**
 * A string-building helper the shrinker pulled out of its callers: appends the three parts to the
 * builder and returns the whole text.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(StringBuilder sb, String a, String b, String c) {
        // Example: a builder holding x, with parts 1, 2 and 3, returns x123 and keeps that text
        // afterwards.
        return sb.append(a).append(b).append(c).toString();
    }

    /** The two-part form of the same outline (ValidUri.toString). */
    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
