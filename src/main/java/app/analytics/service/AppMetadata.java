/*
 * Wraps one row of the apps table as ContentValues keyed by column name, built from an AppInfo by
 * of and read back through typed getters. Values are held as put, so each getter returns what of
 * stored under its column, or what a storage read placed there.
 */
package app.analytics.service;

import android.content.ContentValues;

/**
 * An app's row in the `apps` table.
 */
public final class AppMetadata {
    /**
     * Column name to value; the getters read by the same names that of writes.
     */
    final ContentValues values;

    AppMetadata(ContentValues values) {
        this.values = values;
    }

    /**
     * Copies most AppInfo fields into their columns; app_instance_id is not set here, so a freshly
     * built row reports a null instance id until setAppInstanceId stores one.
     */
    static AppMetadata of(AppInfo app) {
        ContentValues values = new ContentValues();
        values.put("app_id", app.appId);
        values.put("instance_key", app.instanceKey);
        values.put("app_version", app.versionName);
        // A long column; Integer.MIN_VALUE here means the version code is unknown and
        // matchesInstalledVersion compares the version name instead.
        values.put("app_version_int", app.versionCode);
        values.put("app_store", app.installerName);
        values.put("sdk_version", app.sdkVersion);
        values.put("package_hash", app.packageHash);
        // Booleans are put as Boolean values and read back with getAsBoolean.
        values.put("measurement_enabled", app.enabled);
        values.put("instance_tag", app.instanceTag);
        values.put("extra_timestamp", app.extraTimestamp);
        values.put("first_opt_in", app.firstOptIn);
        values.put("second_opt_in", app.secondOptIn);
        values.put("extra_id", app.extraId);
        values.put("extra_value", app.extraValue);
        values.put("extra_time", app.extraTime);
        values.put("extra_data", app.extraData);
        return new AppMetadata(values);
    }

    public String getAppId() {
        return values.getAsString("app_id");
    }

    public String getAppInstanceId() {
        // Read from a column that of never fills, so it is null unless the row came back from
        // storage with an id.
        return values.getAsString("app_instance_id");
    }

    public String getInstanceKey() {
        return values.getAsString("instance_key");
    }

    public String getVersionName() {
        return values.getAsString("app_version");
    }

    public long getVersionCode() {
        // Returns a Long unboxed to long, so the column must hold a value.
        return values.getAsLong("app_version_int");
    }

    public String getInstallerName() {
        return values.getAsString("app_store");
    }

    public long getSdkVersion() {
        return values.getAsLong("sdk_version");
    }

    public long getPackageHash() {
        return values.getAsLong("package_hash");
    }

    public boolean isEnabled() {
        return values.getAsBoolean("measurement_enabled");
    }

    public String getInstanceTag() {
        return values.getAsString("instance_tag");
    }

    public long getExtraTimestamp() {
        return values.getAsLong("extra_timestamp");
    }

    public boolean isFirstOptIn() {
        return values.getAsBoolean("first_opt_in");
    }

    public boolean isSecondOptIn() {
        return values.getAsBoolean("second_opt_in");
    }

    public String getExtraId() {
        return values.getAsString("extra_id");
    }

    public String getExtraValue() {
        return values.getAsString("extra_value");
    }

    public long getExtraTime() {
        return values.getAsLong("extra_time");
    }

    public String getExtraData() {
        return values.getAsString("extra_data");
    }
}
