/*
 * Holds a battery's charge percentage, plug state and minutes until full, read from JSON with Gson
 * and sent between components as a Parcelable. isValid requires a plug state plus acceptable
 * numbers, and the int getters assume those numbers are present. Parcel writing and reading follow
 * the same three-field order.
 */
package com.vw.herbie.shared.data.api.models.status.power;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public final class BatteryStatus implements Parcelable, Validatable {

    private Integer chargePercentRemaining;

    @SerializedName("charge_plug")
    private ChargePlugState chargePlugState;

    private Integer minutesUntilFullCharge;

    @Override
    public String toString() {
        return "BatteryStatus{" +
                "chargePercentRemaining=" + chargePercentRemaining +
                ", chargePlugState=" + chargePlugState +
                '}';
    }

    @Override
    public boolean isValid() {
        // Requires a plug state, and leaves the range rules for the two numbers to Validators.
        return chargePlugState != null &&
                Validators.isValidPercentage(chargePercentRemaining) &&
                Validators.isNonNegative(minutesUntilFullCharge);
    }

    /**
     * Unboxes the Integer field, so a null value throws NullPointerException here rather than
     * returning a default.
     */
    public int getChargePercentRemaining() {
        return chargePercentRemaining;
    }

    public int getMinutesUntilFullCharge() {
        return minutesUntilFullCharge;
    }

    public ChargePlugState getChargePlugState() {
        return chargePlugState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.chargePercentRemaining);
        // The enum travels as its ordinal, with -1 for null; CHARGING is written as 2, so the
        // reader decodes correctly only while the constant order below stays the same.
        dest.writeInt(this.chargePlugState == null ? -1 : this.chargePlugState.ordinal());
        dest.writeValue(this.minutesUntilFullCharge);
    }

    public BatteryStatus() {
    }

    protected BatteryStatus(Parcel in) {
        // writeValue and readValue carry a type tag, so a null Integer comes back as null.
        this.chargePercentRemaining = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpChargePlug = in.readInt();
        this.chargePlugState = tmpChargePlug == -1 ? null : ChargePlugState.values()[tmpChargePlug];
        this.minutesUntilFullCharge = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<BatteryStatus> CREATOR = new Parcelable.Creator<BatteryStatus>() {
        @Override
        public BatteryStatus createFromParcel(Parcel source) {
            return new BatteryStatus(source);
        }

        @Override
        public BatteryStatus[] newArray(int size) {
            return new BatteryStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels store these constants by ordinal, so their order must not change.
     */
    public enum ChargePlugState {
        UNPLUGGED,
        PLUGGED_IN,
        CHARGING
    }
}
