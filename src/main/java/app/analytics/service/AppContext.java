package app.analytics.service;

import android.content.Context;

import timeutil.WallClock;

/**
 * What scheduled work needs from the service: its clock, log and context.
 */
public interface AppContext {
    WallClock clock();

    MeasurementLog log();

    Context getContext();
}
