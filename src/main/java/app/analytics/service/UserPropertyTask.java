/*
 * Checks that the measurement state is ready and then stores the user property for the app through
 * it. The task only carries the value and the app info to whatever thread runs it.
 */
package app.analytics.service;

public final class UserPropertyTask implements Runnable {
    public final UserPropertyValue userProperty;
    public final AppInfo appInfo;
    public final AppMeasurementService service;

    public UserPropertyTask(AppMeasurementService appMeasurementService, UserPropertyValue userPropertyValue, AppInfo appInfo) {
        this.service = appMeasurementService;
        this.userProperty = userPropertyValue;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        AppMeasurementService.stateOf(this.service).verifyReady();
        AppMeasurementService.stateOf(this.service).setUserProperty(this.userProperty, this.appInfo);
    }
}
