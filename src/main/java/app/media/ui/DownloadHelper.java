/*
 * Asks the user to confirm downloading one URL and reports finished downloads back on the main
 * thread. showDownloadDialog builds an AlertDialog titled with a guessed file name, with one
 * DownloadDialogListener for both buttons. onDownloadFinished removes a key from the pending set
 * under this object's lock and, depending on the result code, posts a task to the main looper.
 */
package app.media.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.zenvolin.xnxbrowser.R;

import dialogs.DialogWidth;
import features.PermissionDeniedTask;
import kotlin.jvm.internal.Intrinsics;
import tasks.DownloadFinishedTask;

import java.util.HashSet;

public final class DownloadHelper {
    public final DownloadDependencies deps;
    public final String url;
    public final Activity activity;

    /**
     * Keys of outstanding downloads; onDownloadFinished reads and changes it only while holding
     * this object's monitor.
     */
    public final HashSet pending;
    public final Looper mainLooper;


    public DownloadHelper(String url, Activity activity, DownloadDependencies downloadDependencies) {
        this.url = url;
        this.activity = activity;
        this.deps = downloadDependencies;
        this.pending = new HashSet(1);
        this.mainLooper = Looper.getMainLooper();
    }


    public final void showDownloadDialog() {
        // The name is guessed from the URL with "attachment" as content disposition and no MIME
        // type; it serves as dialog title, log text and listener argument.
        String fileName = URLUtil.guessFileName(this.url, "attachment", null);

        Object[] formatArgs = new Object[1];
        String unknownSize = this.activity.getString(R.string.unknown_size);
        formatArgs[0] = unknownSize;
        Intrinsics.checkNotNull(unknownSize);

        DownloadDialogListener listener = new DownloadDialogListener(this.deps, this.activity, this.url, unknownSize, fileName);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
        // The unknown_size text is the only format argument of the dialog_download message.
        String message = this.activity.getString(R.string.dialog_download, formatArgs);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        DialogWidth.setDialogWidth(this.activity, alertDialog.setTitle(fileName).setMessage(message).setPositiveButton(this.activity.getResources().getString(R.string.action_download), listener).setNegativeButton(this.activity.getResources().getString(R.string.action_cancel), listener).show());
        this.deps.logger.log("DownloadPermissionsHelper", "Downloading: " + fileName);
    }


    /**
     * Returns true only when a task was posted. Code 1 posts DownloadFinishedTask(this, 0) once
     * pending is empty, 2 always posts PermissionDeniedTask, 3 posts DownloadFinishedTask(this, 1)
     * once pending is empty, any other code posts nothing. The key is removed first in every case.
     * With pending {a, b}, code 1 for a leaves {b} and returns false; code 1 for b then empties
     * the set and posts.
     */
    public final boolean onDownloadFinished(int code, String key) {
        synchronized (this) {
            this.pending.remove(key);
            if (code == 1) {
                if (this.pending.isEmpty()) {
                    new Handler(this.mainLooper).post(new DownloadFinishedTask(this, 0));
                    return true;
                }
                return false;
            } else if (code == 2) {
                new Handler(this.mainLooper).post(new PermissionDeniedTask(3, this, key, false));
                return true;
            } else if (code != 3) {
                return false;
            } else {
                synchronized (this) {
                    if (this.pending.isEmpty()) {
                        new Handler(this.mainLooper).post(new DownloadFinishedTask(this, 1));
                        return true;
                    }
                    return false;
                }
            }
        }
    }
}
