package app.analytics.service;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The service's single worker thread, on which every storage access runs in submission order.
 */
public final class ThreadUtils {
    private static final long CALL_TIMEOUT_SECONDS = 30;
    private volatile Thread workerThread;
    /**
     * A single thread runs tasks one at a time, in submission order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        thread.setDaemon(true);
        // Recorded for checkOnWorker. The executor calls this again if its thread dies from a
        // thrown task.
        workerThread = thread;
        return thread;
    });

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Until the first task starts the worker thread is null, so this always throws.
     */
    public void checkOnWorker() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void runOnWorker(Runnable task) {
        worker.execute(task);
    }

    /** Runs the call on the worker after all earlier work and waits for its result. */
    public <T> T callOnWorker(Callable<T> call) throws Exception {
        // Called from the worker itself, this waits the full 30 seconds and throws
        // TimeoutException, because the call queues behind the running task. The call can still
        // run after the timeout.
        return worker.submit(call).get(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}
