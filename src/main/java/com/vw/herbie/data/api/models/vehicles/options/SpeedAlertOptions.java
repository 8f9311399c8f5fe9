/*
 * Stores a speed alert's enabled flag, integer threshold and NotificationMethods, and passes them
 * between Android components as a Parcelable. isValid requires the flag, a threshold accepted by
 * Validators.isNonNegative and valid notification methods before the unboxing getters can be used.
 */
package com.vw.herbie.data.api.models.vehicles.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public final class SpeedAlertOptions implements Parcelable, Validatable {
    public static final Parcelable.Creator<SpeedAlertOptions> CREATOR = new Parcelable.Creator<SpeedAlertOptions>() {
        @Override
        public SpeedAlertOptions createFromParcel(Parcel in) {
            return new SpeedAlertOptions(in);
        }

        @Override
        public SpeedAlertOptions[] newArray(int size) {
            return new SpeedAlertOptions[size];
        }
    };
    private Boolean enabled;
    private Integer threshold;
    private NotificationMethods notificationMethods;

    public SpeedAlertOptions() {

    }

    @Override
    public boolean isValid() {
        return enabled != null &&
                Validators.isNonNegative(threshold) &&
                Validators.isNonNullAndValid(notificationMethods);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unboxes threshold to int, so it needs a threshold to be set, as isValid checks.
     */
    public int getThreshold() {
        return threshold;
    }

    public NotificationMethods getNotificationMethods() {
        return notificationMethods;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boolean and Integer go through writeValue so nulls survive; the constructor reads them
        // back in the same order with readValue.
        dest.writeValue(this.enabled);
        dest.writeValue(this.threshold);
        dest.writeParcelable(this.notificationMethods, flags);
    }

    protected SpeedAlertOptions(Parcel in) {
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.threshold = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notificationMethods = in.readParcelable(NotificationMethods.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
