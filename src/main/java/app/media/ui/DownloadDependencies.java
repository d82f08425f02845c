package app.media.ui;

import app.download.DownloadHandler;
import app.value.UserPreferences;
import downloads.DownloadRequest;
import logging.ActivityLogger;
import nh.h_2;
import ye.m_2;

/**
 * Carries the five collaborators a download needs. Each one is checked in the constructor under
 * its own label, so a missing argument is reported by name.
 */
public final class DownloadDependencies {
    public final DownloadHandler downloadHandler;
    public final UserPreferences preferences;
    public final ActivityLogger logger;
    public final DownloadRequest repository;
    public final m_2 scheduler;

    public DownloadDependencies(DownloadHandler downloadHandler, UserPreferences userPreferences, ActivityLogger activityLogger, DownloadRequest downloadsRepository, m_2 scheduler) {
        h_2.f(downloadHandler, "downloadHandler");
        h_2.f(userPreferences, "userPreferences");
        h_2.f(activityLogger, "logger");
        h_2.f(downloadsRepository, "downloadsRepository");
        h_2.f(scheduler, "databaseScheduler");
        this.downloadHandler = downloadHandler;
        this.preferences = userPreferences;
        this.logger = activityLogger;
        this.repository = downloadsRepository;
        this.scheduler = scheduler;
    }
}
