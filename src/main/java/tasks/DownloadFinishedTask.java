/*
 * Runnable that shows the DownloadHelper's download dialog when run, whichever kind it was built
 * with.
 */
package tasks;

import app.media.ui.DownloadHelper;

/**
 * Posted on the main thread once every storage permission a download asked for is settled:
 * kind 0 when they were granted, 1 when the system does not know them (nothing to ask). Either
 * way the download confirmation dialog is shown.
 */
public final class DownloadFinishedTask implements Runnable {
    public final DownloadHelper helper;
    public final int kind;

    public DownloadFinishedTask(DownloadHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every kind, including unknown values, takes the same path, so a new kind still shows the
        // dialog without an extra case.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                this.helper.showDownloadDialog();
                break;
        }
    }
}
