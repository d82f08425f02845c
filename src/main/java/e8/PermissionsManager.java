/*
 * Keeps shared state for permission requests: the names of permissions still pending and weak
 * references to actions waiting for results.
 */
package e8;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Piece of a permissions library (not served): the single manager that keeps the permissions
 * still being asked for and the actions waiting for their results.
 */
public final class PermissionsManager {
    public static PermissionsManager instance;
    /**
     * Weak references let a waiting action be collected once nothing else holds it, so readers
     * must skip cleared references.
     */
    public final List<WeakReference<PermissionsResultAction>> pendingActions = new ArrayList<>();
    public final Set<String> pendingRequests = new HashSet<>();

    public PermissionsManager(int kind) {
    }
}
