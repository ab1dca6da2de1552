/*
 * Returns the storage lookup result for the app id, origin and name prefix, after checking that
 * the measurement state is ready. As a Callable, its list reaches the caller through whatever
 * executor runs it.
 */
package app.analytics.service;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads an app's stored user properties of an origin and name prefix on the service worker.
 */
public final class QueryCallable implements Callable<List<UserPropertyValue>> {
    public final String appId;
    public final String origin;
    public final AppMeasurementService service;
    public final String namePrefix;

    public QueryCallable(AppMeasurementService service, String appId, String origin, String namePrefix) {
        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.namePrefix = namePrefix;
    }

    @Override
    public final List<UserPropertyValue> call() {
        AppMeasurementService.stateOf(this.service).verifyReady();
        // Arguments are passed in the order appId, origin, namePrefix.
        return AppMeasurementService.stateOf(this.service).storage().lookup(this.appId, this.origin, this.namePrefix);
    }
}
