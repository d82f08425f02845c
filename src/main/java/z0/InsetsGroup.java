/*
 * Holds one raw-typed, mutable list of listeners, created empty with the group.
 */
package z0;

import java.util.ArrayList;

/** Stand-in for androidx.core's package-private listener group of the system-bar state monitor. */
public final class InsetsGroup {
    public final ArrayList listeners = new ArrayList();
}
