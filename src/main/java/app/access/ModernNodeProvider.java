/*
 * Adds to the platform AccessibilityNodeProvider only a final reference to its compat owner, fixed
 * at construction; it overrides no behaviour.
 */
package app.access;

import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform node provider that androidx.core's AccessibilityNodeProviderCompat makes for itself
 * (API 26 and later; a private class there). It keeps the compat object it belongs to.
 */
public final class ModernNodeProvider extends AccessibilityNodeProvider {
    public final Object compat;

    public ModernNodeProvider(Object compat) {
        this.compat = compat;
    }
}
