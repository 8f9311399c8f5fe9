/*
 * Wraps a single DepartureTimerDate as a one-time schedule. Validity and parcelling both pass
 * straight through to that date.
 */
package com.vw.herbie.data.api.models.vehicles.options.departure_timers;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class OneOffDepartureTimerSchedule implements Parcelable, Validatable {
    private DepartureTimerDate date;

    public DepartureTimerDate getDate() {
        return date;
    }

    @Override
    public boolean isValid() {
        // Valid only as far as Validators accepts the nested date, which in turn needs a day and a
        // valid time.
        return Validators.isValid(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.date, flags);
    }

    public OneOffDepartureTimerSchedule() {
    }

    /**
     * Reads the nested date with its own class loader, matching the single writeParcelable call in
     * writeToParcel.
     */
    protected OneOffDepartureTimerSchedule(Parcel in) {
        this.date = in.readParcelable(DepartureTimerDate.class.getClassLoader());
    }

    public static final Parcelable.Creator<OneOffDepartureTimerSchedule> CREATOR = new Parcelable.Creator<OneOffDepartureTimerSchedule>() {
        @Override
        public OneOffDepartureTimerSchedule createFromParcel(Parcel source) {
            return new OneOffDepartureTimerSchedule(source);
        }

        @Override
        public OneOffDepartureTimerSchedule[] newArray(int size) {
            return new OneOffDepartureTimerSchedule[size];
        }
    };
}
