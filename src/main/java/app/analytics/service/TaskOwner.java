package app.analytics.service;

/**
 * Whatever hands work to the measurement state as a PendingRunnableTask (the host service).
 */
public interface TaskOwner {
}
