package e8;

/**
 * Piece of a permissions library (not served): an action waiting for permission results.
 */
public abstract class PermissionsResultAction {
    /**
     * Takes 1 for a granted permission, 2 otherwise; returns true once the action is done and can
     * be dropped from the pending list.
     */
    public abstract boolean onResult(int result, String permission);
}
