/*
 * Extends the platform provider without overriding any method, so it keeps the base behaviour; it
 * only adds a reference to its compat owner.
 */
package app.access;

import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform node provider that androidx.core's AccessibilityNodeProviderCompat makes for itself
 * (before API 26; a private class there). It keeps the compat object it belongs to.
 */
public final class BasicNodeProvider extends AccessibilityNodeProvider {
    public final Object compat;

    public BasicNodeProvider(Object compat) {
        this.compat = compat;
    }
}
