/*
 * Models one departure timer: an id, enabled and expired flags, a profile, and a schedule that is
 * either one-off or recurring. isValid checks every required field and asks Validators about the
 * nested models. Those models are also Parcelable and Validatable, so writeToParcel flattens the
 * whole tree and the Parcel constructor rebuilds it in one fixed field order.
 */
package com.vw.herbie.data.api.models.vehicles.options.departure_timers;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class DepartureTimer implements Parcelable, Validatable {
    private Integer id;
    private Boolean enabled;
    private Boolean expired;
    private DepartureTimerProfile profile;
    private OneOffDepartureTimerSchedule oneOffSchedule;
    private RecurringDepartureTimerSchedule recurringSchedule;

    /**
     * Unboxes the Integer field, so a null id throws NullPointerException here. The same holds for
     * isEnabled and isExpired, and isValid rejects all three nulls.
     */
    public int getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpired() {
        return expired;
    }

    public DepartureTimerProfile getProfile() {
        return profile;
    }

    public OneOffDepartureTimerSchedule getOneOffSchedule() {
        return oneOffSchedule;
    }

    public RecurringDepartureTimerSchedule getRecurringSchedule() {
        return recurringSchedule;
    }

    @Override
    public boolean isValid() {
        // Only one schedule may be present. A recurring schedule counts only when the one-off
        // field is null, and the reverse, so a timer carrying both fails.
        boolean scheduleIsValid = (oneOffSchedule == null && Validators.isValid(recurringSchedule)) ||
                (recurringSchedule == null && Validators.isValid(oneOffSchedule));
        return id != null && enabled != null && expired != null && Validators.isValid(profile) && scheduleIsValid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null boxed values intact. The six writes must stay in the order the
        // Parcel constructor reads them.
        dest.writeValue(this.id);
        dest.writeValue(this.enabled);
        dest.writeValue(this.expired);
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.oneOffSchedule, flags);
        dest.writeParcelable(this.recurringSchedule, flags);
    }

    public DepartureTimer() {
    }

    protected DepartureTimer(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.expired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.profile = in.readParcelable(DepartureTimerProfile.class.getClassLoader());
        this.oneOffSchedule = in.readParcelable(OneOffDepartureTimerSchedule.class.getClassLoader());
        this.recurringSchedule = in.readParcelable(RecurringDepartureTimerSchedule.class.getClassLoader());
    }

    public static final Parcelable.Creator<DepartureTimer> CREATOR = new Parcelable.Creator<DepartureTimer>() {
        @Override
        public DepartureTimer createFromParcel(Parcel source) {
            return new DepartureTimer(source);
        }

        @Override
        public DepartureTimer[] newArray(int size) {
            return new DepartureTimer[size];
        }
    };
}
