/*
 * Handles a click in the download confirmation dialog and holds everything the download needs, so
 * that the click alone can start it.
 */
package app.media.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Buttons of the download confirmation dialog: the positive button starts the download through
 * the download handler, the negative one only closes the dialog.
 */
public final class DownloadDialogListener implements DialogInterface.OnClickListener {
    public final DownloadDependencies deps;
    public final Activity activity;
    public final String url;
    public final String sizeText;
    public final String fileName;

    public DownloadDialogListener(DownloadDependencies deps, Activity activity, String url, String sizeText, String fileName) {
        this.deps = deps;
        this.activity = activity;
        this.url = url;
        this.sizeText = sizeText;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The handler takes the file name before the size text, which is the reverse of the
        // constructor's order.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.deps.downloadHandler.onDownloadStart(this.activity, this.deps.preferences, this.url, this.fileName, this.sizeText);
        }
        // The dialog is dismissed for every button, whether or not a download started.
        dialog.dismiss();
    }
}
