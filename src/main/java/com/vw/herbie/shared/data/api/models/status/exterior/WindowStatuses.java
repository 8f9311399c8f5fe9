/*
 * Carries the open state of four windows plus the engine hood, convertible top and sun roof as
 * nullable Booleans. The getters return boxed values, so a missing field reaches the caller as
 * null, and isValid accepts any combination. Parcelling writes seven values in a fixed order, and
 * the Parcel constructor reads them back by position.
 */
package com.vw.herbie.shared.data.api.models.status.exterior;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

public final class WindowStatuses implements Parcelable, Validatable {
    private Boolean frontLeftOpen;
    private Boolean frontRightOpen;
    private Boolean rearLeftOpen;
    private Boolean rearRightOpen;
    private Boolean engineHoodOpen;
    private Boolean convertibleTopOpen;
    private Boolean sunRoofOpen;

    /**
     * No unboxing happens here. Null means the state was not supplied, and callers must handle it,
     * for example with Boolean.TRUE.equals(...).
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

    public Boolean isEngineHoodOpen() {
        return engineHoodOpen;
    }

    public Boolean isConvertibleTopOpen() {
        return convertibleTopOpen;
    }

    public Boolean isSunRoofOpen() {
        return sunRoofOpen;
    }

    @Override
    public boolean isValid() {
        // Always true, even when all seven fields are null.
        return true;
    }

    public WindowStatuses() {}

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven values in the order the Parcel constructor reads them. A new field must be
     * added at the same position in both places.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.frontLeftOpen);
        dest.writeValue(this.frontRightOpen);
        dest.writeValue(this.rearLeftOpen);
        dest.writeValue(this.rearRightOpen);
        dest.writeValue(this.engineHoodOpen);
        dest.writeValue(this.convertibleTopOpen);
        dest.writeValue(this.sunRoofOpen);
    }

    /**
     * Each readValue consumes the next tagged value, so a mismatch in count or order shifts every
     * later field.
     */
    protected WindowStatuses(Parcel in) {
        this.frontLeftOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.frontRightOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.rearLeftOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.rearRightOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.engineHoodOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.convertibleTopOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sunRoofOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<WindowStatuses> CREATOR = new Parcelable.Creator<WindowStatuses>() {
        @Override public WindowStatuses createFromParcel(Parcel source) {
            return new WindowStatuses(source);
        }

        @Override public WindowStatuses[] newArray(int size) {
            return new WindowStatuses[size];
        }
    };
}
