/*
 * Version lookup contract whose two methods have the same signatures as ModuleVersions' static
 * methods.
 */
package c8;

import android.content.Context;

/**
 * Reports the local and remote versions of a dynamically loaded module.
 */
public interface VersionSource {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
