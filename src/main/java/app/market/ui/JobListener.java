/*
 * Callbacks for job start, incoming intents and job stop.
 */
package app.market.ui;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobListener {
    void onStartJob(JobParameters jobParameters);
    void handleIntent(Intent intent);
    boolean onStopJob(int jobId);
}
