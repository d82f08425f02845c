/*
 * Holds a notification id, its notification and a foreground service type as one value. Equality
 * compares the id and type first and the notification last. hashCode mixes the same three fields,
 * so equal values hash alike.
 */
package work;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;

    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ForegroundInfo.class != obj.getClass()) {
            return false;
        }
        ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
        if (this.notificationId != foregroundInfo.notificationId) {
            return false;
        }
        if (this.foregroundServiceType != foregroundInfo.foregroundServiceType) {
            return false;
        }
        return this.notification.equals(foregroundInfo.notification);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash = notification hash + (id*31 + type)*31. For id 1 and type 2, that adds 33*31 =
        // 1023.
        return this.notification.hashCode() + (((this.notificationId * 31) + this.foregroundServiceType) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ForegroundInfo{mNotificationId=" + this.notificationId + ", mForegroundServiceType=" + this.foregroundServiceType + ", mNotification=" + this.notification + "}";
    }
}
