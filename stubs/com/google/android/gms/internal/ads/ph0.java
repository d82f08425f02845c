// Stand-in for an internal class of Google Mobile Ads (not served) into which the shrinker moved
// small string and hash helpers that the app's code calls.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ph0 {
    private ph0() {
    }

    /** One step of a data-class hash: (acc + hash of s) * multiplier. */
    public static int j(int acc, int multiplier, String s) {
        return (acc + (s == null ? 0 : s.hashCode())) * multiplier;
    }

    /** One step of a data-class hash over an int field: (acc + value) * multiplier. */
    public static int y(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** Appends the int and the closing char and returns the whole text. */
    public static String q(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static String o(String prefix, Object value) {
        return prefix + value;
    }

    public static String p(String prefix, String value) {
        return prefix + value;
    }

    /** Logs prefix + value under tag. */
    public static void t(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
