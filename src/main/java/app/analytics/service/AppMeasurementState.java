package app.analytics.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import common.Checks;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The measurement service's state: its runtime, its storage, the current screen of each package,
 * and the work queued for the worker.
 */
public final class AppMeasurementState {
    public final MeasurementRuntime runtime;
    private final MeasurementStorage storage;
    /** Items queued for upload; none are queued while the service has no upload target. */
    public List<Long> queuedItems;
    public List<Long> queuedItemsCopy;
    public List<Runnable> pendingTasks;
    final Map<String, Bundle> currentScreens = new ConcurrentHashMap<>();
    /**
     * volatile so a check on any thread sees the flag the worker sets.
     */
    private volatile boolean ready;

    public AppMeasurementState(MeasurementRuntime runtime) {
        this.runtime = runtime;
        this.storage = new MeasurementStorage(runtime);
        // Submitted first, so every later task on the worker finds the storage open.
        runtime.threadUtils.runOnWorker(() -> {
            storage.initialize();
            // Set only after initialize returns. If initialize throws, every task that calls
            // verifyReady throws.
            ready = true;
        });
    }

    /**
     * Throws IllegalStateException until the worker has finished initializing storage.
     */
    public void verifyReady() {
        if (!ready) {
            throw new IllegalStateException("Measurement state is not initialized");
        }
    }

    public MeasurementStorage storage() {
        return storage;
    }

    public void checkOnWorker() {
        runtime.threadUtils.checkOnWorker();
    }

    /** Runs and clears the pending tasks, in the order they were added. */
    public void runPendingTasks() {
        checkOnWorker();
        // Detached before running, so a pendingTasks list set during the run is not cleared by it
        // and waits for the next call.
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        if (tasks != null) {
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    public void storeApp(AppInfo app) {
        checkOnWorker();
        storage.storeApp(AppMetadata.of(Checks.checkNotNull(app)));
    }

    /** Stores the details of a freshly installed app; nothing when they could not be read. */
    public void onAppInstalled(AppInfo app) {
        if (app != null) {
            storeApp(app);
        }
    }

    /** Null when the package is not installed; else whether the stored version is the installed one. */
    public Boolean matchesInstalledVersion(AppMetadata metadata) {
        PackageInfo info;
        try {
            info = runtime.context.getPackageManager().getPackageInfo(metadata.getAppId(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, so callers must handle three outcomes: null, true and
            // false.
            return null;
        }
        // A version code of Integer.MIN_VALUE is unknown: the version name is compared instead.
        if (metadata.getVersionCode() == Integer.MIN_VALUE) {
            return metadata.getVersionName().equals(info.versionName);
        }
        // The installed int version code is widened and compared with the stored long.
        return metadata.getVersionCode() == info.versionCode;
    }

    public void logEvent(EventParcel event, AppInfo app) {
        checkOnWorker();
        storage.addEvent(Checks.checkNotEmpty(app.appId), event);
        runtime.log().debug.log("Logged event. appId, name", LogValue.of(app.appId), event.name);
    }

    /** Stores the property, or removes it when its value is null. */
    public void setUserProperty(UserPropertyValue property, AppInfo app) {
        checkOnWorker();
        String appId = Checks.checkNotEmpty(app.appId);
        if (property.value == null) {
            // A null value means delete, so setting a property to null removes it.
            storage.deleteUserAttribute(appId, property.name);
        } else {
            storage.setUserAttribute(appId, property);
        }
    }

    /** The app's instance id, made once and kept in its `apps` row. */
    public String instanceIdOf(AppInfo app) {
        // Must run on the worker: storeApp below checks that when the app has no row.
        AppMetadata metadata = storage.getAppMetadata(app.appId);
        if (metadata == null) {
            // An app with no row is stored first and then given a new id.
            storeApp(app);
        } else if (metadata.getAppInstanceId() != null) {
            return metadata.getAppInstanceId();
        }
        // A random UUID is 36 characters; dropping its 4 hyphens leaves 32 hex characters.
        String instanceId = UUID.randomUUID().toString().replace("-", "");
        storage.setAppInstanceId(app.appId, instanceId);
        return instanceId;
    }
}
