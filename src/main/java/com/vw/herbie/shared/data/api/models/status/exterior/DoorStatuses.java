/*
 * Carries the open state of four side doors and a rear opening as nullable Booleans. The getters
 * return the boxed value, so null means the state was not supplied, and isValid accepts any
 * combination. Parcelling writes and reads the five fields in one fixed order.
 */
package com.vw.herbie.shared.data.api.models.status.exterior;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

public final class DoorStatuses implements Parcelable, Validatable {
    private Boolean frontLeftOpen;
    private Boolean frontRightOpen;
    private Boolean rearLeftOpen;
    private Boolean rearRightOpen;
    private Boolean rearOpen;

    @Override
    public boolean isValid() {
        // Always true, even when every field is null, so callers of the getters must handle null
        // themselves.
        return true;
    }

    /**
     * Returns Boolean rather than boolean, so no unboxing happens here and a null value passes
     * straight through to the caller.
     */
    public Boolean isFrontLeftOpen() {
        return frontLeftOpen;
    }

    public Boolean isFrontRightOpen() {
        return frontRightOpen;
    }

    public Boolean isRearLeftOpen() {
        return rearLeftOpen;
    }

    public Boolean isRearRightOpen() {
        return rearRightOpen;
    }

    public Boolean isRearOpen() {
        return rearOpen;
    }

    public DoorStatuses() {}

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, since values are read back
     * by position.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.frontLeftOpen);
        dest.writeValue(this.frontRightOpen);
        dest.writeValue(this.rearLeftOpen);
        dest.writeValue(this.rearRightOpen);
        dest.writeValue(this.rearOpen);
    }

    protected DoorStatuses(Parcel in) {
        this.frontLeftOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.frontRightOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.rearLeftOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.rearRightOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.rearOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DoorStatuses> CREATOR = new Parcelable.Creator<DoorStatuses>() {
        @Override public DoorStatuses createFromParcel(Parcel source) {
            return new DoorStatuses(source);
        }

        @Override public DoorStatuses[] newArray(int size) {
            return new DoorStatuses[size];
        }
    };
}
