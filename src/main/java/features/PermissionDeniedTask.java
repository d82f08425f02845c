/*
 * Runnable whose behaviour is meant to follow kind, but every kind, not only 3, takes the same
 * branch and logs a refusal through the DownloadHelper's logger.
 */
package features;

import app.media.ui.DownloadHelper;

/**
 * Posted on the main thread when a permission is settled without being granted, chosen by kind:
 * 3 is a storage permission denied for a download; the download is not started and the refusal is
 * logged with the permission (key). flag tells whether the user may still be asked again.
 */
public final class PermissionDeniedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String key;
    public final boolean flag;

    public PermissionDeniedTask(int kind, Object target, String key, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
            default:
                ((DownloadHelper) this.target).deps.logger.log("DownloadPermissionsHelper", "Permission denied: " + this.key);
                break;
        }
    }
}
