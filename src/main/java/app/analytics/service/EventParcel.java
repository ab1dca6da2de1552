/*
 * Holds one event as sent across the binder, with a name, a parameter Bundle, an origin and a
 * timestamp, and can encode itself to a byte array. writeToParcel, CREATOR and toBytes share one
 * field order, so the three must change together.
 */
package app.analytics.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One logged event: its name, parameters, origin and time.
 */
public final class EventParcel implements Parcelable {
    public static final Creator<EventParcel> CREATOR = new Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel in) {
            // The bundle is read with this class's loader so its values can be rebuilt in this
            // process.
            return new EventParcel(in.readString(), in.readBundle(EventParcel.class.getClassLoader()), in.readString(), in.readLong());
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    /**
     * A timestamp of 0 is treated as unset by prepareEvent, which replaces it with the current
     * time.
     */
    public EventParcel(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /** The event as stored in raw_events and returned by getEventBytes. */
    public byte[] toBytes() {
        // Parcels come from a shared pool; the finally block hands this one back even when writing
        // or marshalling throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // The bytes follow writeToParcel's order: name, params, origin, then timestamp.
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        // A null params bundle is written as null too; prepareEvent replaces a null bundle with an
        // empty one.
        out.writeBundle(params);
        out.writeString(origin);
        out.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
