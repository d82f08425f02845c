/*
 * Both insets start at Insets.NONE, so readers see zero insets until values are assigned. groups
 * starts empty and is shared by reference with anyone reading it.
 */
package z0;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/**
 * Stand-in for androidx.core's package-private system-bar state monitor: the last visible and
 * ignoring-visibility insets, and the groups of listeners told of changes.
 */
public final class InsetsTracker {
    public Insets insets = Insets.NONE;
    public Insets stableInsets = Insets.NONE;
    public final ArrayList groups = new ArrayList();
}
