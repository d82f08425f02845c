/*
 * Shares one permission bookkeeping object between download helpers and the activity. The
 * constructor fills the set of known permission names by reflection. notifyPermissionsChange then
 * walks each answered permission through every waiting helper and clears it from the pending set.
 * Helpers are held through weak references, so a helper that is no longer referenced elsewhere
 * drops out on the next notification.
 */
package app.permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.media.ui.DownloadHelper;

/**
 * The one manager of runtime permission requests made before a download. seenPermissions holds
 * every permission name the platform defines (others are reported as unknown), requestedPermissions
 * the ones asked for and not yet answered, and helpers the download helpers waiting for answers.
 * The activity passes each answer to notifyPermissionsChange.
 */
public final class DownloadPermissionsManager {
    /**
     * Shared instance, set from outside this class.
     */
    public static DownloadPermissionsManager instance;

    public final List<WeakReference<DownloadHelper>> helpers = new ArrayList<>(1);
    public final HashSet<String> seenPermissions = new HashSet<>(1);
    public final HashSet<String> requestedPermissions = new HashSet<>(1);

    public DownloadPermissionsManager(int capacity) {
        // Only static fields whose value is a String are collected, which are the permission name
        // constants.
        for (Field field : Manifest.permission.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // Passing null to get works here because only static fields reach this line.
                Object name = field.get(null);
                if (name instanceof String) {
                    this.seenPermissions.add((String) name);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Tells the waiting helpers how each permission was answered (1 granted, 2 denied); a helper
     * that reports itself done is dropped.
     */
    public final synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // Only pairs present in both arrays are handled. For example, three permissions with two
        // results handle only the first two.
        int size = Math.min(permissions.length, grantResults.length);
        for (int i = 0; i < size; i++) {
            String permission = permissions[i];
            // Any result other than PERMISSION_GRANTED counts as denied (2).
            int result = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 2;
            Iterator<WeakReference<DownloadHelper>> iterator = this.helpers.iterator();
            while (iterator.hasNext()) {
                DownloadHelper helper = iterator.next().get();
                // A cleared reference or a helper that returns true is removed at once, so later
                // permissions in the same call no longer reach it.
                if (helper == null || helper.onDownloadFinished(result, permission)) {
                    iterator.remove();
                }
            }
            // The permission leaves the pending set only after every helper has heard the answer.
            this.requestedPermissions.remove(permission);
        }
    }
}
