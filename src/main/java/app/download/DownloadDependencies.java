package app.download;

import android.app.DownloadManager;

import app.request.DownloadRequest;

import ye.m_2;

import app.log.ActivityLogger;

/**
 * Holds the download manager, logger and the io and ui schedulers for download work.
 */
public final class DownloadDependencies {
    public final DownloadManager downloadManager;
    public final m_2 ioScheduler;
    public final ActivityLogger logger;
    public final m_2 uiScheduler;

    public DownloadDependencies(DownloadRequest request, DownloadManager downloadManager, m_2 scheduler, m_2 ioScheduler, m_2 uiScheduler, ActivityLogger logger) {
        this.downloadManager = downloadManager;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
        this.logger = logger;
    }
}
