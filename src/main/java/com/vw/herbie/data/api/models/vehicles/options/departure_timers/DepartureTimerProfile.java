/*
 * Models a departure timer profile: a name and two boxed flags for charging and climate. isValid
 * checks all three, and they are flattened into a Parcel in name, charging, climate order.
 */
package com.vw.herbie.data.api.models.vehicles.options.departure_timers;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class DepartureTimerProfile implements Parcelable, Validatable {
    private String name;
    private Boolean charging;
    private Boolean climateOn;

    public String getName() {
        return name;
    }

    /**
     * Unboxes the field, so calling this or isClimateOn on an instance whose flag is null throws
     * NullPointerException.
     */
    public boolean isCharging() {
        return charging;
    }

    public boolean isClimateOn() {
        return climateOn;
    }

    @Override
    public boolean isValid() {
        // A name that Validators reports as blank fails even if both flags are set.
        return Validators.isNotBlank(name) && charging != null && climateOn != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Uses writeValue rather than a primitive write, so a null flag survives the round trip
        // and still fails isValid after unparcelling.
        dest.writeValue(this.charging);
        dest.writeValue(this.climateOn);
    }

    public DepartureTimerProfile() {
    }

    protected DepartureTimerProfile(Parcel in) {
        this.name = in.readString();
        this.charging = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.climateOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DepartureTimerProfile> CREATOR = new Parcelable.Creator<DepartureTimerProfile>() {
        @Override
        public DepartureTimerProfile createFromParcel(Parcel source) {
            return new DepartureTimerProfile(source);
        }

        @Override
        public DepartureTimerProfile[] newArray(int size) {
            return new DepartureTimerProfile[size];
        }
    };
}
