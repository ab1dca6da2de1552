package app.analytics.service;

/**
 * Posted by a Scheduler: runs its task once, unless it was cancelled meanwhile.
 */
public final class ScheduledRunnable implements Runnable {
    private final Scheduler scheduler;

    public ScheduledRunnable(Scheduler scheduler, AppContext appContext) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        // Zero means cancelled or already run; clearing it before runTask lets each scheduling run
        // at most once.
        boolean due = scheduler.scheduledTime != 0;
        scheduler.scheduledTime = 0;
        if (due) {
            scheduler.runTask();
        }
    }
}
