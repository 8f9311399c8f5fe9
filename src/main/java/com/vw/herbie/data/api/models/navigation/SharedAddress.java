/*
 * Immutable pair of an address text and an optional label, passed between Android components as a
 * Parcelable.
 */
package com.vw.herbie.data.api.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One address taken from a shared contact card or text, with the card's label for it (home,
 * work...) when there is one.
 */
public class SharedAddress implements Parcelable {

    private final String address;
    private final String addressType;

    public SharedAddress(String address) {
        // Leaves the label null; the parcel then carries a null string in its place.
        this(address, null);
    }

    public SharedAddress(String address, String addressType) {
        this.address = address;
        this.addressType = addressType;
    }

    public String getAddress() { return address; }

    public String getAddressType() { return addressType; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(addressType);
    }

    public static final Parcelable.Creator<SharedAddress> CREATOR = new Parcelable.Creator<SharedAddress>() {
        @Override
        public SharedAddress createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString fills address and
            // the second fills addressType, matching the order writeToParcel uses. Reordering
            // either side swaps the two.
            return new SharedAddress(source.readString(), source.readString());
        }

        @Override
        public SharedAddress[] newArray(int size) {
            return new SharedAddress[size];
        }
    };
}
