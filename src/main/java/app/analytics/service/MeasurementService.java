package app.analytics.service;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's measurement service: binding returns the AppMeasurementService binder; a start request
 * is handled on the worker as a PendingRunnableTask, after which the service stops itself.
 */
public final class MeasurementService extends Service implements JobServiceCallback, TaskOwner {
    private AppMeasurementService binder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per service instance; every later callback reaches the state through the
        // binder.
        binder = new AppMeasurementService(new AppMeasurementState(new MeasurementRuntime(this)));
    }

    @Override
    public void onDestroy() {
        MeasurementStorage storage = AppMeasurementService.stateOf(binder).storage();
        // Queued behind any pending work, and run on the worker because storage access throws on
        // any other thread.
        AppMeasurementService.stateOf(binder).runtime.threadUtils.runOnWorker(storage::close);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppMeasurementState state = AppMeasurementService.stateOf(binder);
        if (intent == null) {
            state.runtime.log().warning.log("Service started with null intent");
        } else {
            state.runtime.threadUtils.runOnWorker(new PendingRunnableTask(this, state, () -> {
                handleIntent(intent);
                // Stops the service only if startId is still the latest start, so a newer start
                // keeps it running.
                stopSelfResult(startId);
            }));
        }
        // The service is not restarted after being killed unless starts are still pending.
        return START_NOT_STICKY;
    }

    @Override
    public void handleIntent(Intent intent) {
        AppMeasurementService.stateOf(binder).runtime.log().debug.log("Start request handled. action", intent.getAction());
    }

    /** A started service runs no scheduled job, so there is none to finish. */
    @Override
    public void finishJob(JobParameters jobParameters, boolean reschedule) {
        throw new UnsupportedOperationException("No job runs in this service");
    }
}
