/*
 * Keeps a static list of every flag passed through register, with the app-timestamp flag added
 * when the class loads, and a static ThreadUtils that prepare fills with the worker given to the
 * constructor. Reading a flag resolves it through CachedFlag, and a SecurityException while
 * reading flags is only logged as a warning.
 */
package app.analytics.service;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's configuration: every registered flag, and the worker that refreshes them.
 */
public final class FlagRegistry {
    public static volatile ThreadUtils threadUtils;
    public static final List<CachedFlag<?>> flags = new ArrayList<>();
    static final CachedFlag<Boolean> APP_TIMESTAMP = register(new CachedFlag<Boolean>("measurement.app_timestamp.enabled", true, true, null, null));

    private final ThreadUtils worker;

    public FlagRegistry(ThreadUtils worker) {
        this.worker = worker;
    }

    private static <V> CachedFlag<V> register(CachedFlag<V> flag) {
        flags.add(flag);
        return flag;
    }

    public static void onSecurityException(SecurityException e) {
        Log.w(MeasurementLog.TAG, "Unable to read flags", e);
    }

    /** Lets flags refresh through this service's worker. */
    public void prepare() {
        threadUtils = worker;
    }

    public boolean usesAppTimestamp(String appId) {
        return APP_TIMESTAMP.resolve(null);
    }
}
