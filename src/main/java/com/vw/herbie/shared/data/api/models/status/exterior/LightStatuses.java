/*
 * Records whether the left and right lights are on as nullable Booleans, and is valid only when
 * both are set. The boolean constructor sets both at once, so objects built that way always pass
 * isValid. The no-arg constructor leaves both fields null until they are filled, for example from
 * a Parcel.
 */
package com.vw.herbie.shared.data.api.models.status.exterior;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

public final class LightStatuses implements Parcelable, Validatable {
    private Boolean leftOn;
    private Boolean rightOn;

    @Override
    public boolean isValid() {
        // Both fields must be non-null. For example, leftOn=true with rightOn=null gives false.
        return leftOn != null &&
               rightOn != null;
    }

    /**
     * Unboxes leftOn, so a null value throws NullPointerException. The same applies to areRightOn.
     */
    public boolean areLeftOn() {
        return leftOn;
    }

    public boolean areRightOn() {
        return rightOn;
    }

    @Override public String toString() {
        return "LightStatuses{" +
                "leftOn=" + leftOn +
                ", rightOn=" + rightOn +
                '}';
    }

    public LightStatuses() {}

    // Sets both lights on or both off
    public LightStatuses(boolean on) {
        this.leftOn = on;
        this.rightOn = on;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes left before right, matching the read order in the Parcel constructor.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.leftOn);
        dest.writeValue(this.rightOn);
    }

    protected LightStatuses(Parcel in) {
        this.leftOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.rightOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LightStatuses> CREATOR = new Parcelable.Creator<LightStatuses>() {
        @Override public LightStatuses createFromParcel(Parcel source) {
            return new LightStatuses(source);
        }

        @Override public LightStatuses[] newArray(int size) {
            return new LightStatuses[size];
        }
    };
}
