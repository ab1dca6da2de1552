/*
 * Bundles one Context with the objects the measurement service shares: a worker, the flag registry
 * bound to that worker, the log, a wall clock and package helpers, each created once per runtime
 * and handed out through getters.
 */
package app.analytics.service;

import android.content.Context;

import timeutil.WallClock;
import wrappers.PackageWrappers;

/**
 * The service's context, worker, configuration, log, clock and package helper.
 */
public final class MeasurementRuntime implements AppContext {
    public final Context context;
    public final ThreadUtils threadUtils = new ThreadUtils();
    /**
     * Declared after threadUtils, so the registry receives this runtime's worker rather than null.
     */
    public final FlagRegistry config = new FlagRegistry(threadUtils);
    private final MeasurementLog log = new MeasurementLog();
    private final WallClock clock = new WallClock();
    private final PackageWrappers packageHelper = new PackageWrappers();

    public MeasurementRuntime(Context context) {
        this.context = context;
    }

    @Override
    public MeasurementLog log() {
        return log;
    }

    @Override
    public WallClock clock() {
        return clock;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public PackageWrappers packageHelper() {
        return packageHelper;
    }
}
