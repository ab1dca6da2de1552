/*
 * Resets an app's stored analytics data and then, if the incoming AppInfo is enabled, reports the
 * app as installed to the measurement state. run checks that the state is ready, snapshots the
 * queued items, and deletes the app's rows from nine tables. It then asks the PackageManager for
 * the installer, label and version and builds a new AppInfo from them. Database and package lookup
 * failures are logged, not thrown, so onAppInstalled can still be called with a null AppInfo.
 */
package app.analytics.service;

import common.Checks;

import wrappers.PackageWrapper;
import wrappers.PackageWrappers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.util.ArrayList;

public final class AppInstallTask implements Runnable {
    public final AppInfo appInfo;
    public final AppMeasurementService service;

    public AppInstallTask(AppMeasurementService appMeasurementService, AppInfo appInfo) {
        this.service = appMeasurementService;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        // verifyReady runs before any state is read or changed.
        AppMeasurementService.stateOf(this.service).verifyReady();
        AppMeasurementState appMeasurementState = AppMeasurementService.stateOf(this.service);
        AppInfo appInfo = this.appInfo;
        // queuedItemsCopy is replaced only when queuedItems exists; otherwise any earlier copy is
        // left as it is.
        if (appMeasurementState.queuedItems != null) {
            appMeasurementState.queuedItemsCopy = new ArrayList<>();
            appMeasurementState.queuedItemsCopy.addAll(appMeasurementState.queuedItems);
        }
        MeasurementStorage storage = appMeasurementState.storage();
        String str = appInfo.appId;
        // appId is the only delete key, so it must be non-empty before any table is touched.
        Checks.checkNotEmpty(str);
        // Storage access must happen on the worker thread, and only after storage has been
        // initialized.
        storage.checkOnWorker();
        storage.checkInitialized();
        try {
            SQLiteDatabase database = storage.getDatabase();
            String[] strArr = new String[]{str};
            // Sums the rows removed from each table for this app. For example, 1 apps row, 5
            // events and 2 user_attributes, with no other matches, gives 8. If any delete throws
            // SQLiteException, the deletes after it are skipped and only the error is logged.
            int delete = ((((((((0 + database.delete("apps", "app_id=?", strArr)) + database.delete("events", "app_id=?", strArr)) + database.delete("user_attributes", "app_id=?", strArr)) + database.delete("conditional_properties", "app_id=?", strArr)) + database.delete("raw_events", "app_id=?", strArr)) + database.delete("raw_events_metadata", "app_id=?", strArr)) + database.delete("queue", "app_id=?", strArr)) + database.delete("audience_filter_values", "app_id=?", strArr)) + database.delete("main_event_params", "app_id=?", strArr);
            // Nothing is logged when the app had no rows in any table.
            if (delete > 0) {
                storage.log().info.log("Reset analytics data. app, records", str, Integer.valueOf(delete));
            }
        } catch (SQLiteException e) {
            storage.log().error.log("Error resetting analytics data. appId, error", LogValue.of(str), e);
        }
        Context context = appMeasurementState.runtime.context;
        String appId = appInfo.appId;
        String instanceKey = appInfo.instanceKey;
        boolean enabled = appInfo.enabled;
        boolean firstOptIn = appInfo.firstOptIn;
        boolean secondOptIn = appInfo.secondOptIn;
        long timestamp = appInfo.timestamp;
        String extraId = appInfo.extraId;
        PackageManager packageManager = context.getPackageManager();
        AppInfo installInfo = null;
        if (packageManager != null) {
            String installerPackageName;
            try {
                installerPackageName = packageManager.getInstallerPackageName(appId);
            } catch (IllegalArgumentException e) {
                appMeasurementState.runtime.log().error.log("Error retrieving installer package name. appId", LogValue.of(appId));
                // The fallback "Unknown" then goes through the mapping below unchanged, so it
                // becomes the installer value.
                installerPackageName = "Unknown";
            }
            // A null installer becomes "manual_install", and the one named store package becomes
            // an empty string. Any other name, including "Unknown", is kept as it is.
            String installer = installerPackageName == null ? "manual_install"
                    : "com.android.vending".equals(installerPackageName) ? "" : installerPackageName;
            String appName = "Unknown";
            try {
                // A NameNotFoundException from this call or from getApplicationInfo below jumps to
                // the catch, and installInfo stays null.
                PackageInfo packageInfo = PackageWrappers.forContext(context).context.getPackageManager().getPackageInfo(appId, 0);
                String versionName = "Unknown";
                // Integer.MIN_VALUE is kept as the version code when packageInfo is null.
                int versionCode = Integer.MIN_VALUE;
                if (packageInfo != null) {
                    PackageWrapper wrapper = PackageWrappers.forContext(context);
                    CharSequence applicationLabel = wrapper.context.getPackageManager()
                            .getApplicationLabel(wrapper.context.getPackageManager().getApplicationInfo(appId, 0));
                    // A null or empty label falls back to "Unknown".
                    appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
                MeasurementRuntime runtime = appMeasurementState.runtime;
                ThreadUtils threadUtils = runtime.threadUtils;
                // The incoming timestamp is used only when config enables it for this app;
                // otherwise 0 is stored.
                long installTimestamp = runtime.config.usesAppTimestamp(appId) ? timestamp : 0L;
                long longVersionCode = versionCode;
                appMeasurementState.runtime.config.prepare();
                long packageHash = appMeasurementState.runtime.packageHelper().packageHash(context, appId);
                // The sixth slot gets the fixed number 16250, where EventDispatchTask passes
                // metadata.getSdkVersion(). The remaining flags are set to false, empty or zero.
                installInfo = new AppInfo(appId, instanceKey, versionName, longVersionCode, installer, 16250L, packageHash, null, enabled, false, "", 0L, installTimestamp, 0, firstOptIn, secondOptIn, false, extraId, null, 0L, null);
            } catch (PackageManager.NameNotFoundException e) {
                // appName is still "Unknown" if getPackageInfo failed, or holds the label if only
                // a later lookup failed.
                appMeasurementState.runtime.log().error.log("Error retrieving newly installed package info. appId, appName", LogValue.of(appId), appName);
            }
        } else {
            appMeasurementState.runtime.log().error.log("PackageManager is null, can not log app install information");
        }
        // This depends only on the incoming enabled flag, not on whether installInfo was built.
        if (appInfo.enabled) {
            appMeasurementState.onAppInstalled(installInfo);
        }
    }
}
