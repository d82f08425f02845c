/*
 * Static version lookups that always answer 0, whatever the context, module id or staging flag, so
 * neither a local nor a remote copy is ever reported.
 */
package c8;

import android.content.Context;

/**
 * Looks up module versions. Modules come from Google Play services, which this build does not
 * ship, so no module has a version and 0 is returned.
 */
public final class ModuleVersions {
    private ModuleVersions() {
    }

    public static int getLocalVersion(Context context, String moduleId) {
        return 0;
    }

    public static int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
