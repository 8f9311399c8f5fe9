/*
 * Stores a valet alert's enabled flag and NotificationMethods, checked by isValid and passed
 * between Android components as a Parcelable. Unlike the other alert option classes, the
 * three-state flag is packed into one byte by writeToParcel and unpacked by the Parcel
 * constructor. Those two must stay in step.
 */
package com.vw.herbie.data.api.models.vehicles.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class ValetAlertOptions implements Parcelable, Validatable {
    public static final Parcelable.Creator<ValetAlertOptions> CREATOR = new Parcelable.Creator<ValetAlertOptions>() {
        @Override
        public ValetAlertOptions createFromParcel(Parcel source) {
            return new ValetAlertOptions(source);
        }

        @Override
        public ValetAlertOptions[] newArray(int size) {
            return new ValetAlertOptions[size];
        }
    };
    private Boolean enabled;
    private NotificationMethods notificationMethods;

    public ValetAlertOptions() {

    }

    protected ValetAlertOptions(Parcel in) {
        byte tmpEnabled = in.readByte();
        // Decodes the byte written by writeToParcel: 0 becomes null, 1 becomes true, and any other
        // byte becomes false, so 2 reads back as false.
        this.enabled = tmpEnabled == 0 ? null : tmpEnabled == 1;
        this.notificationMethods = in.readParcelable(NotificationMethods.class.getClassLoader());
    }

    public boolean isEnabled() {
        // Unboxes the flag, so it is only usable once the flag is set.
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public NotificationMethods getNotificationMethods() {
        return notificationMethods;
    }

    @Override
    public boolean isValid() {
        return enabled != null &&
                Validators.isNonNullAndValid(notificationMethods);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (enabled == null ? 0 : enabled ? 1 : 2));
        dest.writeParcelable(this.notificationMethods, flags);
    }
}
