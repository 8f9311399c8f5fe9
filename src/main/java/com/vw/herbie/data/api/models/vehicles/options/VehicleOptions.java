/*
 * Aggregates one vehicle's option settings, mapped from JSON keys by Gson: speed, boundary, curfew
 * and valet alerts, the charge-current limit, an unplugged climate flag, departure timers and
 * primary notification methods. isValid checks only the nested alert sections and timers, and each
 * of them may be absent. The valet and curfew getters fill in disabled defaults on first access,
 * which changes the object's later state. The whole tree is parcelled field by field, with nested
 * objects going through their own CREATORs, so writeToParcel and the Parcel constructor must keep
 * the same order.
 */
package com.vw.herbie.data.api.models.vehicles.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.DepartureTimer;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

import java.util.List;

public final class VehicleOptions implements Parcelable, Validatable {
    public static final Parcelable.Creator<VehicleOptions> CREATOR = new Parcelable.Creator<VehicleOptions>() {
        @Override
        public VehicleOptions createFromParcel(Parcel in) {
            return new VehicleOptions(in);
        }

        @Override
        public VehicleOptions[] newArray(int size) {
            return new VehicleOptions[size];
        }
    };
    @SerializedName("speed")
    private SpeedAlertOptions speedAlertOptions;
    @SerializedName("boundaries")
    private List<BoundaryAlertOptions> boundaryAlertOptionsList;
    @SerializedName("curfew")
    private CurfewAlertOptions curfewAlertOptions;
    @SerializedName("valet")
    private ValetAlertOptions valetAlertOptions;
    @SerializedName("max_charge_current")
    private MaxChargeCurrentType maxChargeCurrentType;
    private Boolean unpluggedClimateControlEnabled;
    private List<DepartureTimer> departureTimers;
    @SerializedName("primary_notification_methods")
    private NotificationMethods primaryNotificationMethods;

    public VehicleOptions() {

    }

    @Override
    public boolean isValid() {
        // Null sections pass; the charge current, climate flag and primary notification methods
        // are not consulted at all.
        return Validators.isValidOrNull(speedAlertOptions) &&
                Validators.allValidOrNull(boundaryAlertOptionsList) &&
                Validators.isValidOrNull(curfewAlertOptions) &&
                Validators.allValidOrNull(departureTimers) &&
                Validators.isValidOrNull(valetAlertOptions);
    }

    public SpeedAlertOptions getSpeedAlertOptions() {
        return speedAlertOptions;
    }

    public List<BoundaryAlertOptions> getBoundaryAlertOptionsList() {
        return boundaryAlertOptionsList;
    }

    public ValetAlertOptions getValetAlertOptions() {
        // A missing valet section is replaced by a disabled instance with no notification methods,
        // and that instance is stored. This getter therefore never returns null, and later
        // parcelling writes that instance instead of null.
        if (valetAlertOptions == null) {
            valetAlertOptions = new ValetAlertOptions();
            valetAlertOptions.setEnabled(false);
            return valetAlertOptions;
        }
        return valetAlertOptions;
    }

    public BoundaryAlertOptions getEnabledBoundaryAlertOptions() {
        // Returns the first enabled entry in list order, or null when the list is absent or none
        // is enabled; each entry's flag must be set, since isEnabled unboxes it.
        if (boundaryAlertOptionsList == null) {
            return null;
        }
        for (BoundaryAlertOptions boundaryAlertOptions : boundaryAlertOptionsList) {
            if (boundaryAlertOptions.isEnabled()) {
                return boundaryAlertOptions;
            }
        }
        return null;
    }

    public CurfewAlertOptions getCurfewAlertOptions() {
        // Same lazy default as the valet getter: a disabled curfew instance is stored and
        // returned.
        if (curfewAlertOptions == null) {
            curfewAlertOptions = new CurfewAlertOptions();
            curfewAlertOptions.setEnabled(false);
            return curfewAlertOptions;
        }
        return curfewAlertOptions;
    }

    public MaxChargeCurrentType getMaxChargeCurrentType() {
        return maxChargeCurrentType;
    }

    public Boolean getUnpluggedClimateControlEnabled() {
        return unpluggedClimateControlEnabled;
    }

    public List<DepartureTimer> getDepartureTimers() {
        return departureTimers;
    }

    public NotificationMethods getPrimaryNotificationMethods() {
        return primaryNotificationMethods;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.speedAlertOptions, flags);
        // Typed lists are read back by createTypedArrayList using the element CREATOR, so no class
        // loader is needed.
        dest.writeTypedList(this.boundaryAlertOptionsList);
        dest.writeParcelable(this.curfewAlertOptions, flags);
        dest.writeParcelable(this.valetAlertOptions, flags);
        // The enum travels as its ordinal, with -1 for null; e.g. TEN writes 1, and the
        // constructor maps 1 back through values()[1]. Reordering the MaxChargeCurrentType
        // constants changes what a stored ordinal means.
        dest.writeInt(this.maxChargeCurrentType == null ? -1 : this.maxChargeCurrentType.ordinal());
        dest.writeValue(this.unpluggedClimateControlEnabled);
        dest.writeTypedList(this.departureTimers);
        dest.writeParcelable(this.primaryNotificationMethods, flags);
    }

    protected VehicleOptions(Parcel in) {
        this.speedAlertOptions = in.readParcelable(SpeedAlertOptions.class.getClassLoader());
        this.boundaryAlertOptionsList = in.createTypedArrayList(BoundaryAlertOptions.CREATOR);
        this.curfewAlertOptions = in.readParcelable(CurfewAlertOptions.class.getClassLoader());
        this.valetAlertOptions = in.readParcelable(ValetAlertOptions.class.getClassLoader());
        int tmpMaxChargeCurrentType = in.readInt();
        this.maxChargeCurrentType = tmpMaxChargeCurrentType == -1 ? null : MaxChargeCurrentType.values()[tmpMaxChargeCurrentType];
        this.unpluggedClimateControlEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.departureTimers = in.createTypedArrayList(DepartureTimer.CREATOR);
        this.primaryNotificationMethods = in.readParcelable(NotificationMethods.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
