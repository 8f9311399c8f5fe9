/*
 * Event carrying a list of shared addresses, stored by reference from the public constructor.
 */
package com.vw.herbie.data.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.data.api.models.navigation.SharedAddress;

import java.util.ArrayList;
import java.util.List;

public class SharedAddressEvent implements Parcelable {
    private final List<SharedAddress> addresses;

    /**
     * Null is accepted here and then returned by getAddresses.
     */
    public SharedAddressEvent(List<SharedAddress> addresses) {
        this.addresses = addresses;
    }

    public List<SharedAddress> getAddresses() {
        return addresses;
    }

    /**
     * Used by CREATOR. It starts with an empty list, so getAddresses never returns null for an
     * instance built this way.
     */
    protected SharedAddressEvent() {
        this.addresses = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<SharedAddressEvent> CREATOR = new Creator<SharedAddressEvent>() {
        @Override
        public SharedAddressEvent createFromParcel(Parcel in) {
            return new SharedAddressEvent();
        }

        @Override
        public SharedAddressEvent[] newArray(int size) {
            return new SharedAddressEvent[size];
        }
    };
}
