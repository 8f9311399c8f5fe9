/*
 * Models a calendar day plus a DepartureTimerTime. It is valid only when the day is set and the
 * time passes its own check, and it is passed through Parcels field by field.
 */
package com.vw.herbie.data.api.models.vehicles.options.departure_timers;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.ThreeTenParcels;
import com.vw.herbie.shared.util.Validators;

import org.threeten.bp.LocalDate;

public final class DepartureTimerDate implements Parcelable, Validatable {
    private LocalDate day;
    private DepartureTimerTime time;

    public LocalDate getDay() {
        return day;
    }

    public DepartureTimerTime getTime() {
        return time;
    }

    @Override
    public boolean isValid() {
        return day != null && Validators.isValid(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date goes through ThreeTenParcels because LocalDate is not Parcelable. The
        // constructor must read the same two values in this order.
        ThreeTenParcels.writeDate(day, dest);
        dest.writeParcelable(this.time, flags);
    }

    public DepartureTimerDate() {
    }

    /**
     * Mirrors writeToParcel: the date first, then the nested time with its own class loader.
     */
    protected DepartureTimerDate(Parcel in) {
        this.day = ThreeTenParcels.readDate(in);
        this.time = in.readParcelable(DepartureTimerTime.class.getClassLoader());
    }

    public static final Parcelable.Creator<DepartureTimerDate> CREATOR = new Parcelable.Creator<DepartureTimerDate>() {
        @Override
        public DepartureTimerDate createFromParcel(Parcel source) {
            return new DepartureTimerDate(source);
        }

        @Override
        public DepartureTimerDate[] newArray(int size) {
            return new DepartureTimerDate[size];
        }
    };
}
