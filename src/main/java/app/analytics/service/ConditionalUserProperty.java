/*
 * Carries a conditional user property across the binder: the app it belongs to, its origin, name,
 * value and creation time. CREATOR and writeToParcel must keep one field order, four strings then
 * a long, since the Parcel holds values only by position.
 */
package app.analytics.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user property an app sets to take effect on a condition, kept per app.
 */
public final class ConditionalUserProperty implements Parcelable {
    public static final Creator<ConditionalUserProperty> CREATOR = new Creator<ConditionalUserProperty>() {
        @Override
        public ConditionalUserProperty createFromParcel(Parcel in) {
            // Reads appId, origin, name, value and then the timestamp, the same order
            // writeToParcel writes them.
            return new ConditionalUserProperty(in.readString(), in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public ConditionalUserProperty[] newArray(int size) {
            return new ConditionalUserProperty[size];
        }
    };

    /**
     * Used as the storage key by setConditionalPropertyForApp; setConditionalProperty uses the
     * caller's appId instead.
     */
    public final String appId;
    public final String origin;
    public final String name;
    public final String value;
    public final long creationTimestamp;

    public ConditionalUserProperty(String appId, String origin, String name, String value, long creationTimestamp) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeString(origin);
        out.writeString(name);
        out.writeString(value);
        // Written last, after the four strings, matching the final readLong in CREATOR.
        out.writeLong(creationTimestamp);
    }

    @Override
    public int describeContents() {
        // Zero: the object holds no file descriptors.
        return 0;
    }
}
