/*
 * Static platform version helper with a private constructor; it compares SDK_INT with the Oreo API
 * level.
 */
package app.platform;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class PlatformChecks {
    private PlatformChecks() {
    }

    /** Android 8.0 (API 26) or later. */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
