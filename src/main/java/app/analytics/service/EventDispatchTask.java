/*
 * Logs an event for an app using that app's stored metadata. run drops the event when there is no
 * metadata or no version name. It also drops it when the installed version is known not to match.
 * Otherwise it rebuilds an AppInfo from the stored fields and passes it to logEvent.
 */
package app.analytics.service;

import android.text.TextUtils;

public final class EventDispatchTask implements Runnable {
    public final EventParcel event;
    public final String appId;
    public final AppMeasurementService service;

    public EventDispatchTask(AppMeasurementService appMeasurementService, EventParcel eventParcel, String str) {
        this.service = appMeasurementService;
        this.event = eventParcel;
        this.appId = str;
    }

    @Override
    public final void run() {
        AppMeasurementService.stateOf(this.service).verifyReady();
        AppMeasurementState state = AppMeasurementService.stateOf(this.service);
        EventParcel eventParcel = this.event;
        String str = this.appId;
        AppMetadata metadata = state.storage().getAppMetadata(str);
        // An empty version name is treated the same as missing metadata.
        if (metadata == null || TextUtils.isEmpty(metadata.getVersionName())) {
            state.runtime.log().debug.log("No app data available; dropping event", str);
            return;
        }
        Boolean versionMatches = state.matchesInstalledVersion(metadata);
        // null means the package could not be checked; the event is still logged. The warning is
        // skipped for "_ui" events.
        if (versionMatches == null) {
            if (!"_ui".equals(eventParcel.name)) {
                state.runtime.log().warning.log("Could not find package. appId", LogValue.of(str));
            }
        } else if (!versionMatches.booleanValue()) {
            state.runtime.log().error.log("App version does not match; dropping event. appId", LogValue.of(str));
            return;
        }
        // The install timestamp slot is always 0 here, and several flags are fixed false or 0
        // rather than read from metadata.
        state.logEvent(eventParcel, new AppInfo(str, metadata.getInstanceKey(), metadata.getVersionName(), metadata.getVersionCode(), metadata.getInstallerName(), metadata.getSdkVersion(), metadata.getPackageHash(), null, metadata.isEnabled(), false, metadata.getInstanceTag(),
                metadata.getExtraTimestamp(), 0L, 0, metadata.isFirstOptIn(), metadata.isSecondOptIn(), false, metadata.getExtraId(), metadata.getExtraValue(), metadata.getExtraTime(), metadata.getExtraData()));
    }
}
