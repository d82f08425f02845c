/*
 * Instant-app check, false below API 26.
 */
package app.instant;

import android.content.Context;
import android.os.Build;

/**
 * Whether this app runs as an instant app; the platform can tell from Android 8.0 (API 26) on,
 * before that no app is one.
 */
public final class InstantAppChecker {
    private InstantAppChecker() {
    }

    public static boolean isInstantApp(Context context) {
        // The SDK check runs first, so the API 26 call is never made on older systems.
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
