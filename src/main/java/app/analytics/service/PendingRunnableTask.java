/*
 * Adds a runnable to the state's pendingTasks list and then asks the state to run its pending
 * tasks. It must run on the worker thread, which checkOnWorker enforces, because it changes the
 * shared list. The TaskOwner argument is not kept.
 */
package app.analytics.service;

import java.util.ArrayList;

public final class PendingRunnableTask implements Runnable {
    public final Runnable task;
    public final AppMeasurementState service;

    public PendingRunnableTask(TaskOwner taskOwner, AppMeasurementState appMeasurementState, Runnable runnable) {
        this.service = appMeasurementState;
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.service.verifyReady();
        AppMeasurementState appMeasurementState = this.service;
        Runnable runnable = this.task;
        appMeasurementState.checkOnWorker();
        // The list is created on first use, so a null list only means no task has been queued yet.
        if (appMeasurementState.pendingTasks == null) {
            appMeasurementState.pendingTasks = new ArrayList<>();
        }
        appMeasurementState.pendingTasks.add(runnable);
        this.service.runPendingTasks();
    }
}
