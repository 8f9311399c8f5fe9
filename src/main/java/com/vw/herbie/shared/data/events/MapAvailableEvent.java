/*
 * Immutable event carrying one flag for whether a map is available, made Parcelable so it can be
 * written to and rebuilt from a Parcel as a single byte.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

public class MapAvailableEvent implements Parcelable {

    private final boolean available;

    public MapAvailableEvent(boolean available) {
        this.available = available;
    }

    protected MapAvailableEvent(Parcel in) {
        // Any nonzero byte reads as true, matching writeToParcel, which writes 1 or 0.
        available = in.readByte() != 0;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (available ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MapAvailableEvent> CREATOR
            = new Parcelable.Creator<MapAvailableEvent>() {
        @Override
        public MapAvailableEvent createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so reading stays in step with writeToParcel.
            return new MapAvailableEvent(in);
        }

        @Override
        public MapAvailableEvent[] newArray(int size) {
            return new MapAvailableEvent[size];
        }
    };
}
