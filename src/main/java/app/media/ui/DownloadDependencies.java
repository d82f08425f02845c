/*
 * Holds in final fields the download handler, user preferences, logger, downloads repository and
 * scheduler, so they can be passed as one object, as DownloadHelper does.
 */
package app.media.ui;

import app.download.DownloadHandler;
import app.value.UserPreferences;
import app.downloads.DownloadsRepository;
import logging.ActivityLogger;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Scheduler;

public final class DownloadDependencies {
    public final DownloadHandler downloadHandler;
    public final UserPreferences preferences;
    public final ActivityLogger logger;
    public final DownloadsRepository repository;
    public final Scheduler scheduler;

    public DownloadDependencies(DownloadHandler downloadHandler, UserPreferences userPreferences, ActivityLogger activityLogger, DownloadsRepository downloadsRepository, Scheduler scheduler) {
        // Every argument is null-checked before any field is set, so a null throws and no partly
        // built object exists; the messages name the logger "logger" and the scheduler
        // "databaseScheduler".
        Intrinsics.checkNotNullParameter(downloadHandler, "downloadHandler");
        Intrinsics.checkNotNullParameter(userPreferences, "userPreferences");
        Intrinsics.checkNotNullParameter(activityLogger, "logger");
        Intrinsics.checkNotNullParameter(downloadsRepository, "downloadsRepository");
        Intrinsics.checkNotNullParameter(scheduler, "databaseScheduler");
        this.downloadHandler = downloadHandler;
        this.preferences = userPreferences;
        this.logger = activityLogger;
        this.repository = downloadsRepository;
        this.scheduler = scheduler;
    }
}
