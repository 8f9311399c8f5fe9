/*
 * Models a time of day with an optional time zone string. Only the time is required, and both
 * values are written to and read from a Parcel in the same order.
 */
package com.vw.herbie.data.api.models.vehicles.options.departure_timers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.ThreeTenParcels;

import org.threeten.bp.LocalTime;

public class DepartureTimerTime implements Parcelable, Validatable {
    /**
     * Gson fills this field from the JSON key hours_minutes instead of from the field name.
     */
    @SerializedName("hours_minutes")
    private LocalTime hoursAndMinutes;
    private String timeZone;

    public LocalTime getHoursAndMinutes() {
        return hoursAndMinutes;
    }

    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public boolean isValid() {
        // timeZone is not checked, so a time with a null zone still counts as valid.
        return hoursAndMinutes != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The time needs ThreeTenParcels because LocalTime is not Parcelable. The constructor
        // reads it back before the zone string.
        ThreeTenParcels.writeTime(hoursAndMinutes, dest);
        dest.writeString(this.timeZone);
    }

    public DepartureTimerTime() {
    }

    protected DepartureTimerTime(Parcel in) {
        this.hoursAndMinutes = ThreeTenParcels.readTime(in);
        this.timeZone = in.readString();
    }

    public static final Parcelable.Creator<DepartureTimerTime> CREATOR = new Parcelable.Creator<DepartureTimerTime>() {
        @Override
        public DepartureTimerTime createFromParcel(Parcel source) {
            return new DepartureTimerTime(source);
        }

        @Override
        public DepartureTimerTime[] newArray(int size) {
            return new DepartureTimerTime[size];
        }
    };
}
