// Stand-in for Ketch's NotificationConfig (Ketch is not served): the notification settings handed to its engine; nothing reads them here.
package downloads;

public final class NotificationConfig {
}
