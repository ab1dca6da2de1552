/*
 * Prepares an event through the service's prepareEvent and then logs the prepared event with the
 * same AppInfo on the measurement state. prepareEvent runs before verifyReady, so it is called
 * even before the state has been checked.
 */
package app.analytics.service;

public final class UploadEventTask implements Runnable {
    public final EventParcel event;
    public final AppInfo appInfo;
    public final AppMeasurementService service;

    public UploadEventTask(AppMeasurementService appMeasurementService, EventParcel eventParcel, AppInfo appInfo) {
        this.service = appMeasurementService;
        this.event = eventParcel;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        EventParcel eventParcel = this.service.prepareEvent(this.event, this.appInfo);
        AppMeasurementService.stateOf(this.service).verifyReady();
        AppMeasurementService.stateOf(this.service).logEvent(eventParcel, this.appInfo);
    }
}
