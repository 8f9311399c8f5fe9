/*
 * Pairs a vehicle PIN with its VIN and is parcelable, so the pair can be stored or passed between
 * components.
 */
package com.vw.herbie.data.api.models.login;

import android.os.Parcel;
import android.os.Parcelable;

public class PinWrapper implements Parcelable {
    private final String vehiclePin;
    private final String vehicleVin;

    public PinWrapper(final String vehiclePin, final String vehicleVin) {
        this.vehiclePin = vehiclePin;
        this.vehicleVin = vehicleVin;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    public String getPin() {
        return vehiclePin;
    }


    /**
     * Reads the PIN and then the VIN, the same order writeToParcel writes them; swapping either
     * side would silently exchange the two values.
     */
    protected PinWrapper(Parcel in) {
        vehiclePin = in.readString();
        vehicleVin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vehiclePin);
        dest.writeString(vehicleVin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray exists for Parcel's
     * typed-array support.
     */
    public static final Creator<PinWrapper> CREATOR = new Creator<PinWrapper>() {
        @Override
        public PinWrapper createFromParcel(Parcel in) {
            return new PinWrapper(in);
        }

        @Override
        public PinWrapper[] newArray(int size) {
            return new PinWrapper[size];
        }
    };
}
