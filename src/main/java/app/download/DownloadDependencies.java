/*
 * Immutable holder for the collaborators that download code needs: the system DownloadManager, a
 * scheduler for IO work, one for UI work, and an activity logger.
 */
package app.download;

import android.app.DownloadManager;

import app.downloads.DownloadsRepository;

import io.reactivex.Scheduler;

import logging.ActivityLogger;

public final class DownloadDependencies {
    public final DownloadManager downloadManager;
    public final Scheduler ioScheduler;
    public final ActivityLogger logger;
    public final Scheduler uiScheduler;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public DownloadDependencies(DownloadsRepository request, DownloadManager downloadManager, Scheduler scheduler, Scheduler ioScheduler, Scheduler uiScheduler, ActivityLogger logger) {
        this.downloadManager = downloadManager;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
        this.logger = logger;
    }
}
