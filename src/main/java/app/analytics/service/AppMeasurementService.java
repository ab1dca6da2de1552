/*
 * Takes the measurement binder calls and turns each into work on the worker thread of the shared
 * AppMeasurementState. Calls with no result post a task and return at once; calls with a result
 * block the caller through await until the worker answers, falling back to an empty list or null
 * on failure. Tasks posted from one thread run in call order, after the state's storage setup
 * task. Screen names from logTimedEntry are kept in the state's concurrent map off the worker and
 * merged into later events by prepareEvent.
 */
package app.analytics.service;

import android.os.Bundle;

import common.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The measurement service's binder: each call becomes a task on the worker, in call order; calls with
 * a result wait for it.
 */
public final class AppMeasurementService extends MeasurementServiceStub {
    /**
     * Holds the runtime, storage and per-package screens that every call here reads or queues work
     * against.
     */
    private final AppMeasurementState state;

    public AppMeasurementService(AppMeasurementState state) {
        this.state = state;
    }

    public static AppMeasurementState stateOf(AppMeasurementService service) {
        return service.state;
    }

    /**
     * Fire and forget: the caller gets no result, and failures surface only on the worker.
     */
    private void post(Runnable task) {
        state.runtime.threadUtils.runOnWorker(task);
    }

    /**
     * Blocks the calling thread until the worker has run the call; any exception, such as
     * verifyReady throwing before setup finishes, is logged and the fallback is returned instead.
     */
    private <T> T await(Callable<T> call, T fallback) {
        try {
            return state.runtime.threadUtils.callOnWorker(call);
        } catch (Exception e) {
            state.runtime.log().error.log("Failed to get result from worker", e);
            return fallback;
        }
    }

    /** Stamps an event sent without a time, and adds the package's current screen to its parameters. */
    public EventParcel prepareEvent(EventParcel event, AppInfo app) {
        // A copy, so the caller's bundle is never changed by the screen keys added below.
        Bundle params = event.params == null ? new Bundle() : new Bundle(event.params);
        Bundle screen = state.currentScreens.get(app.appId);
        if (screen != null) {
            for (String key : screen.keySet()) {
                // Values the event already carries win: an event with its own "_sn" keeps it, and
                // only the missing "_sc" is taken from the screen.
                if (!params.containsKey(key)) {
                    params.putString(key, screen.getString(key));
                }
            }
        }
        // A timestamp of 0 counts as unset and is replaced by the runtime clock's current time.
        long timestamp = event.timestamp != 0 ? event.timestamp : state.runtime.clock().currentTimeMillis();
        return new EventParcel(event.name, params, event.origin, timestamp);
    }

    @Override
    public void logEvent(EventParcel event, AppInfo app) {
        Checks.checkNotNull(event);
        post(new UploadEventTask(this, event, app));
    }

    @Override
    public void logEventForApp(EventParcel event, String appId, String origin) {
        Checks.checkNotNull(event);
        post(new EventDispatchTask(this, event, Checks.checkNotEmpty(appId)));
    }

    /** Logs the event for the app and returns it as stored. */
    public byte[] getEventBytes(EventParcel event, String appId) {
        // Passes a null origin; the logging task is only queued, so the bytes below come from the
        // event as passed in, encoded on the calling thread.
        logEventForApp(event, appId, null);
        return event.toBytes();
    }

    @Override
    public void setUserProperty(UserPropertyValue property, AppInfo app) {
        Checks.checkNotNull(property);
        post(new UserPropertyTask(this, property, app));
    }

    public List<UserPropertyValue> getAllUserProperties(AppInfo app, boolean includeInternal) {
        return getUserPropertiesForApp(app.appId, null, null, includeInternal);
    }

    @Override
    public List<UserPropertyValue> getUserProperties(String origin, String namePrefix, boolean includeInternal, AppInfo app) {
        return getUserPropertiesForApp(app.appId, origin, namePrefix, includeInternal);
    }

    /** Names starting with "_" are internal: listed only when asked for. */
    @Override
    public List<UserPropertyValue> getUserPropertiesForApp(String appId, String origin, String namePrefix, boolean includeInternal) {
        List<UserPropertyValue> result = new ArrayList<>();
        // If the worker query fails, the empty list makes this call return an empty result rather
        // than throw.
        List<UserPropertyValue> stored = await(new QueryCallable(this, appId, origin, namePrefix), Collections.emptyList());
        for (UserPropertyValue property : stored) {
            // For example, a property named "_fot" is dropped unless includeInternal is true,
            // while "color" is always kept.
            if (includeInternal || !property.name.startsWith("_")) {
                result.add(property);
            }
        }
        return result;
    }

    @Override
    public void onAppLaunched(AppInfo app) {
        Checks.checkNotNull(app);
        post(() -> {
            // Throws on the worker if the storage setup task has not yet marked the state ready.
            state.verifyReady();
            state.storeApp(app);
        });
    }

    public void onAppActive(AppInfo app) {
        // Same effect as a launch: the app's details are stored again.
        onAppLaunched(app);
    }

    public void onAppReset(AppInfo app) {
        Checks.checkNotNull(app);
        post(new AppInstallTask(this, app));
    }

    @Override
    public String getInstanceId(AppInfo app) {
        // Checked on the caller, so an empty id fails at once instead of inside the worker.
        Checks.checkNotEmpty(app.appId);
        return await(() -> {
            state.verifyReady();
            // Returns the kept instance id, or makes and stores a new one, storing the app first
            // when it has no row.
            return state.instanceIdOf(app);
        }, null);
    }

    /** Keeps the package's current screen, added to the events it logs next. */
    @Override
    public void logTimedEntry(long timestamp, String screenName, String screenClass, String packageName) {
        Bundle screen = new Bundle();
        screen.putString("_sn", screenName);
        screen.putString("_sc", screenClass);
        // Runs on the binder thread; the concurrent map lets the worker read it meanwhile, and a
        // new screen for the same package replaces the old one.
        state.currentScreens.put(Checks.checkNotEmpty(packageName), screen);
    }

    @Override
    public void setConditionalProperty(ConditionalUserProperty property, AppInfo app) {
        // Keyed by the calling app's id, while the ForApp variant below uses the id carried in the
        // property.
        storeConditionalProperty(app.appId, property);
    }

    @Override
    public void setConditionalPropertyForApp(ConditionalUserProperty property) {
        storeConditionalProperty(property.appId, property);
    }

    private void storeConditionalProperty(String appId, ConditionalUserProperty property) {
        // Empty ids are refused before anything is queued.
        Checks.checkNotEmpty(appId);
        post(() -> {
            state.verifyReady();
            state.storage().storeConditionalProperty(appId, property);
        });
    }

    @Override
    public List<ConditionalUserProperty> getConditionalProperties(String origin, String namePrefix, AppInfo app) {
        return getConditionalPropertiesForApp(app.appId, origin, namePrefix);
    }

    @Override
    public List<ConditionalUserProperty> getConditionalPropertiesForApp(String appId, String origin, String namePrefix) {
        // Any failure, including storage not being ready, yields an empty list.
        return await(() -> {
            state.verifyReady();
            return state.storage().conditionalProperties(appId, origin, namePrefix);
        }, Collections.emptyList());
    }
}
