/*
 * Single-value enum marker whose toString returns a fixed label instead of the constant's name.
 */
package app.rx2;

public enum CompleteNotification {
    COMPLETE;

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}
