/*
 * Carries a calling app's details across the binder as one Parcelable of twenty-one final fields.
 * writeToParcel and CREATOR must keep the same field order and the same types, since a Parcel
 * holds no field names. AppMetadata.of copies most of these fields into an apps row.
 */
package app.analytics.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The calling app's details, sent with most calls.
 */
public final class AppInfo implements Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one side must
     * be made to the other, or later values are read from the wrong place.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            // Booleans travel as ints, 1 for true and 0 for false, so any nonzero int reads back
            // as true.
            return new AppInfo(in.readString(), in.readString(), in.readString(), in.readLong(), in.readString(), in.readLong(), in.readLong(), in.readString(), in.readInt() != 0, in.readInt() != 0, in.readString(),
                    in.readLong(), in.readLong(), in.readInt(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readLong(), in.readString());
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public final String appId;
    public final String instanceKey;
    public final String versionName;
    /**
     * Integer.MIN_VALUE marks an unknown version code; matchesInstalledVersion then compares
     * versionName instead.
     */
    public final long versionCode;
    public final String installerName;
    public final long sdkVersion;
    public final long packageHash;
    /**
     * Not copied into the apps row by AppMetadata.of, nor are firstOpen, timestamp, appType and
     * deferred.
     */
    public final String healthTag;
    public final boolean enabled;
    public final boolean firstOpen;
    public final String instanceTag;
    public final long extraTimestamp;
    public final long timestamp;
    public final int appType;
    public final boolean firstOptIn;
    public final boolean secondOptIn;
    public final boolean deferred;
    public final String extraId;
    public final String extraValue;
    public final long extraTime;
    public final String extraData;

    public AppInfo(String appId, String instanceKey, String versionName, long versionCode, String installerName, long sdkVersion, long packageHash, String healthTag, boolean enabled, boolean firstOpen, String instanceTag,
                   long extraTimestamp, long timestamp, int appType, boolean firstOptIn, boolean secondOptIn, boolean deferred, String extraId, String extraValue, long extraTime, String extraData) {
        this.appId = appId;
        this.instanceKey = instanceKey;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.installerName = installerName;
        this.sdkVersion = sdkVersion;
        this.packageHash = packageHash;
        this.healthTag = healthTag;
        this.enabled = enabled;
        this.firstOpen = firstOpen;
        this.instanceTag = instanceTag;
        this.extraTimestamp = extraTimestamp;
        this.timestamp = timestamp;
        this.appType = appType;
        this.firstOptIn = firstOptIn;
        this.secondOptIn = secondOptIn;
        this.deferred = deferred;
        this.extraId = extraId;
        this.extraValue = extraValue;
        this.extraTime = extraTime;
        this.extraData = extraData;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeString(instanceKey);
        out.writeString(versionName);
        out.writeLong(versionCode);
        out.writeString(installerName);
        out.writeLong(sdkVersion);
        out.writeLong(packageHash);
        out.writeString(healthTag);
        // Written as an int because the reader turns each int back into a boolean with != 0.
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(firstOpen ? 1 : 0);
        out.writeString(instanceTag);
        out.writeLong(extraTimestamp);
        out.writeLong(timestamp);
        out.writeInt(appType);
        out.writeInt(firstOptIn ? 1 : 0);
        out.writeInt(secondOptIn ? 1 : 0);
        out.writeInt(deferred ? 1 : 0);
        out.writeString(extraId);
        out.writeString(extraValue);
        out.writeLong(extraTime);
        out.writeString(extraData);
    }

    @Override
    public int describeContents() {
        // Zero: no field is a file descriptor.
        return 0;
    }
}
