/*
 * Models a repeating schedule as a list of weekdays plus a DepartureTimerTime. It requires at
 * least one day, no null days and a valid time, and it carries both values through a Parcel.
 */
package com.vw.herbie.data.api.models.vehicles.options.departure_timers;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DayOfWeek;

public class RecurringDepartureTimerSchedule implements Parcelable, Validatable {
    private List<DayOfWeek> daysOfWeek;
    private DepartureTimerTime time;

    public List<DayOfWeek> getDaysOfWeek() {
        return daysOfWeek;
    }

    public DepartureTimerTime getTime() {
        return time;
    }

    @Override
    public boolean isValid() {
        // The null check comes first so contains and isEmpty never run on a null list. For
        // example, [MONDAY, null] fails on contains and [] fails on isEmpty.
        return daysOfWeek != null && !daysOfWeek.contains(null) && !daysOfWeek.isEmpty() && Validators.isValid(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.daysOfWeek);
        dest.writeParcelable(this.time, flags);
    }

    public RecurringDepartureTimerSchedule() {
    }

    protected RecurringDepartureTimerSchedule(Parcel in) {
        // readList appends into the list it is given, so a fresh ArrayList must exist before the
        // call. It also means an unparcelled instance never holds a null list.
        this.daysOfWeek = new ArrayList<>();
        in.readList(this.daysOfWeek, DayOfWeek.class.getClassLoader());
        this.time = in.readParcelable(DepartureTimerTime.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecurringDepartureTimerSchedule> CREATOR = new Parcelable.Creator<RecurringDepartureTimerSchedule>() {
        @Override
        public RecurringDepartureTimerSchedule createFromParcel(Parcel source) {
            return new RecurringDepartureTimerSchedule(source);
        }

        @Override
        public RecurringDepartureTimerSchedule[] newArray(int size) {
            return new RecurringDepartureTimerSchedule[size];
        }
    };
}
