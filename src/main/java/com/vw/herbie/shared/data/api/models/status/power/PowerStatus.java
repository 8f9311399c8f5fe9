/*
 * Describes a vehicle's range and energy, either as a fuel percentage for a combustion vehicle or
 * as a nested BatteryStatus for an electric one. isValid accepts exactly one of those two shapes,
 * and each shape also requires a non-negative cruise range. Parcel writing and reading use the
 * same four-field order, with the battery nested as its own Parcelable.
 */
package com.vw.herbie.shared.data.api.models.status.power;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public final class PowerStatus implements Parcelable, Validatable {

    private Integer cruiseRange;

    private Integer fuelPercentRemaining;

    @SerializedName("battery")
    private BatteryStatus batteryStatus;

    @SerializedName("cruise_range_units")
    private String cruiseRangeUnits;

    /**
     * Unboxes the Integer field, so it throws NullPointerException when the range is absent.
     */
    public int getCruiseRange() {
        return cruiseRange;
    }

    public Integer getFuelPercentRemaining() {
        return fuelPercentRemaining;
    }

    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    public String getCruiseRangeUnits() {
        return cruiseRangeUnits;
    }

    @Override
    public String toString() {
        return "PowerStatus{" +
                "cruiseRange=" + cruiseRange +
                ", fuelPercentRemaining=" + fuelPercentRemaining +
                ", batteryStatus=" + batteryStatus +
                ", cruiseRangeUnits=" + cruiseRangeUnits +
                '}';
    }

    @Override
    public boolean isValid() {
        // The two shapes exclude each other. With fuelPercentRemaining 40 and batteryStatus null,
        // the combustion check can pass. A response carrying both a fuel percentage and a battery
        // fails both checks and is invalid.
        return isValidForIceVehicle() || isValidForElectricVehicle();
    }

    private boolean isValidForIceVehicle() {
        // A combustion vehicle must carry a fuel percentage and no battery object at all.
        return Validators.isNonNegative(cruiseRange) &&
                Validators.isValidPercentage(fuelPercentRemaining) &&
                batteryStatus == null;
    }

    private boolean isValidForElectricVehicle() {
        // An electric vehicle must carry a battery accepted by Validators.isValidObject and no
        // fuel percentage.
        return Validators.isNonNegative(cruiseRange) && Validators.isValidObject(batteryStatus) &&
                fuelPercentRemaining == null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.cruiseRange);
        dest.writeValue(this.fuelPercentRemaining);
        dest.writeParcelable(this.batteryStatus, flags);
        dest.writeString(this.cruiseRangeUnits);
    }

    public PowerStatus() {
    }

    protected PowerStatus(Parcel in) {
        this.cruiseRange = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fuelPercentRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
        // BatteryStatus's class loader lets the nested Parcelable be rebuilt through its CREATOR,
        // and a battery written as null reads back as null.
        this.batteryStatus = in.readParcelable(BatteryStatus.class.getClassLoader());
        this.cruiseRangeUnits = in.readString();
    }

    public static final Parcelable.Creator<PowerStatus> CREATOR = new Parcelable.Creator<PowerStatus>() {
        @Override
        public PowerStatus createFromParcel(Parcel source) {
            return new PowerStatus(source);
        }

        @Override
        public PowerStatus[] newArray(int size) {
            return new PowerStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
