/*
 * Holds a climate snapshot in nullable boxed fields: the outside and target temperatures plus
 * three on/off flags. isValid reports whether every field is set, and the primitive getters unbox,
 * so callers should check isValid first. Android components pass it around as a Parcelable, and
 * the Parcel constructor reads the fields back in the same order that writeToParcel writes them.
 */
package com.vw.herbie.shared.data.api.models.status.climate;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

public final class ClimateStatus implements Parcelable, Validatable {
    private Integer outdoorTemperature;
    private Integer targetTemperature;
    private Boolean climateOn;
    private Boolean defrostOn;
    private Boolean unpluggedClimateControlEnabled;

    @Override
    public boolean isValid() {
        // True only when all five fields are non-null. One missing value, such as a null
        // defrostOn, makes the whole status invalid.
        return outdoorTemperature != null &&
               targetTemperature != null &&
               climateOn != null &&
               defrostOn != null &&
               unpluggedClimateControlEnabled != null;
    }

    /**
     * Unboxes the Integer, so a null outdoorTemperature throws NullPointerException. The same
     * applies to every primitive getter in this class.
     */
    public int getOutdoorTemperature() {
        return outdoorTemperature;
    }

    public int getTargetTemperature() {
        return targetTemperature;
    }

    /**
     * Takes a boxed Integer, so null is accepted here and makes isValid return false until a value
     * is set again.
     */
    public void setTargetTemperature(Integer targetTemperature) {
        this.targetTemperature = targetTemperature;
    }

    public boolean isClimateOn() {
        return climateOn;
    }

    public boolean isDefrostOn() {
        return defrostOn;
    }

    public boolean isUnpluggedClimateControlEnabled() {
        return unpluggedClimateControlEnabled;
    }

    @Override public String toString() {
        return "ClimateStatus{" +
                "outdoorTemperature=" + outdoorTemperature +
                ", targetTemperature=" + targetTemperature +
                ", climateOn=" + climateOn +
                ", defrostOn=" + defrostOn +
                ", unpluggedClimateControlEnabled=" + unpluggedClimateControlEnabled +
                '}';
    }

    public ClimateStatus() {}

    @Override public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type and handles null, so unset fields survive the round
     * trip. The order must match the Parcel constructor.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.outdoorTemperature);
        dest.writeValue(this.targetTemperature);
        dest.writeValue(this.climateOn);
        dest.writeValue(this.defrostOn);
        dest.writeValue(this.unpluggedClimateControlEnabled);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping the first two lines would put the
     * target temperature into outdoorTemperature.
     */
    protected ClimateStatus(Parcel in) {
        this.outdoorTemperature = (Integer) in.readValue(Integer.class.getClassLoader());
        this.targetTemperature = (Integer) in.readValue(Integer.class.getClassLoader());
        this.climateOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.defrostOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.unpluggedClimateControlEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and it delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<ClimateStatus> CREATOR = new Parcelable.Creator<ClimateStatus>() {
        @Override public ClimateStatus createFromParcel(Parcel source) {
            return new ClimateStatus(source);
        }

        @Override public ClimateStatus[] newArray(int size) {
            return new ClimateStatus[size];
        }
    };
}
