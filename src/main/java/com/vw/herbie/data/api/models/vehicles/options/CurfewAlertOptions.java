/*
 * Stores a curfew alert's on/off flag and the NotificationMethods to use, and carries them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the two
 * fields in the same order, and isValid requires both.
 */
package com.vw.herbie.data.api.models.vehicles.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public final class CurfewAlertOptions implements Parcelable, Validatable {
    public static final Parcelable.Creator<CurfewAlertOptions> CREATOR = new Parcelable.Creator<CurfewAlertOptions>() {
        @Override
        public CurfewAlertOptions createFromParcel(Parcel in) {
            return new CurfewAlertOptions(in);
        }

        @Override
        public CurfewAlertOptions[] newArray(int size) {
            return new CurfewAlertOptions[size];
        }
    };
    private Boolean enabled;
    private NotificationMethods notificationMethods;

    public CurfewAlertOptions() {

    }

    @Override
    public boolean isValid() {
        return enabled != null &&
                Validators.isNonNullAndValid(notificationMethods);
    }

    public boolean isEnabled() {
        // Unboxes the flag; VehicleOptions.getCurfewAlertOptions sets it to false on its default
        // instance, so this call works there too.
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public NotificationMethods getNotificationMethods() {
        return notificationMethods;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null flag distinct from false, and readValue in the constructor
        // restores it from the same position.
        dest.writeValue(this.enabled);
        dest.writeParcelable(this.notificationMethods, flags);
    }

    protected CurfewAlertOptions(Parcel in) {
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.notificationMethods = in.readParcelable(NotificationMethods.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
