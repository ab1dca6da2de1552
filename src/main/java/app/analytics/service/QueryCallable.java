package app.analytics.service;

import java.util.concurrent.Callable;

/**
 * Reads one stored value for a package, event and parameter on the service worker.
 */
public final class QueryCallable implements Callable {
    public final String packageName;
    public final String eventName;
    public final AppMeasurementService service;
    public final String parameter;

    public QueryCallable(AppMeasurementService appMeasurementService, String str, String str2, String str3) {
        this.service = appMeasurementService;
        this.packageName = str;
        this.eventName = str2;
        this.parameter = str3;
    }

    @Override
    public final Object call() {
        AppMeasurementService.stateOf(this.service).verifyReady();
        return AppMeasurementService.stateOf(this.service).storage().lookup(this.packageName, this.eventName, this.parameter);
    }
}
