/*
 * Strategy interface that, given a module and a VersionSource, returns the versions it found and
 * which copy it picked.
 */
package c8;

import android.content.Context;

/**
 * Chooses between the local and the remote copy of a module.
 */
public interface SelectionPolicy {
    SelectionResult select(Context context, String moduleId, VersionSource source);
}
