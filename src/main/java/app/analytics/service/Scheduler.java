/*
 * Runs one shared ScheduledRunnable after a delay on a Handler bound to the main looper, and
 * records in scheduledTime when it was posted. cancel clears that time and removes the post.
 * Subclasses supply runTask. All Scheduler instances share one Handler, created lazily with
 * double-checked locking on the class.
 */
package app.analytics.service;

import common.Checks;

import support.LooperHandler;

import android.os.Handler;

public abstract class Scheduler {
    public static volatile Handler mainHandler;
    /**
     * 0 means nothing is scheduled; otherwise it holds the clock time of the last post.
     */
    public volatile long scheduledTime;
    public final AppContext serviceContext;
    public final Runnable task;

    public abstract void runTask();

    public Scheduler(AppContext appContext) {
        Checks.checkNotNull(appContext);
        this.serviceContext = appContext;
        this.task = new ScheduledRunnable(this, appContext);
    }

    public final void cancel() {
        this.scheduledTime = 0;
        getHandler().removeCallbacks(this.task);
    }

    public final void scheduleDelayed(long delayMillis) {
        // Cancelling first keeps at most one post of task pending per instance. A negative delay
        // only cancels.
        cancel();
        if (delayMillis >= 0) {
            this.scheduledTime = this.serviceContext.clock().currentTimeMillis();
            // postDelayed returns false when the looper is quitting. The failure is logged, but
            // scheduledTime stays set.
            if (!getHandler().postDelayed(this.task, delayMillis)) {
                this.serviceContext.log().error.log("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    public final Handler getHandler() {
        Handler handler;
        // The volatile read skips the lock once the Handler exists.
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (Scheduler.class) {
            if (mainHandler == null) {
                mainHandler = new LooperHandler(this.serviceContext.getContext().getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }
}
