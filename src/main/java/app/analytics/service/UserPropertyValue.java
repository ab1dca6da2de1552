/*
 * Carries one user property (name, value, timestamp, origin) across a Parcel; CREATOR rebuilds it
 * by reading the four fields back in the exact order writeToParcel wrote them.
 */
package app.analytics.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user property; a null value means the property is removed.
 */
public final class UserPropertyValue implements Parcelable {
    public static final Creator<UserPropertyValue> CREATOR = new Creator<UserPropertyValue>() {
        @Override
        public UserPropertyValue createFromParcel(Parcel in) {
            // Reads name, value, timestamp, origin; changing this order without changing
            // writeToParcel swaps fields silently.
            return new UserPropertyValue(in.readString(), in.readString(), in.readLong(), in.readString());
        }

        @Override
        public UserPropertyValue[] newArray(int size) {
            return new UserPropertyValue[size];
        }
    };

    public final String name;
    public final String value;
    public final long timestamp;
    public final String origin;

    public UserPropertyValue(String name, String value, long timestamp, String origin) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
        this.origin = origin;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(value);
        out.writeLong(timestamp);
        out.writeString(origin);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
