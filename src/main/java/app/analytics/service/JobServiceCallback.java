/*
 * Callbacks a job-backed service exposes: finish a job with a reschedule choice, handle an intent,
 * and stop by start id.
 */
package app.analytics.service;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallback {
    void finishJob(JobParameters jobParameters, boolean reschedule);

    void handleIntent(Intent intent);

    boolean stopSelfResult(int startId);
}
