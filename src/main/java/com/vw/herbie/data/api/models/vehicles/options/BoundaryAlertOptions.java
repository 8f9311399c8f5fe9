/*
 * Holds one boundary alert's settings: an id, an enabled flag, the crossings (ENTER, EXIT) that
 * trigger it, a description and the NotificationMethods to use. The object moves between Android
 * components as a Parcelable. writeToParcel writes it, and the protected Parcel constructor
 * rebuilds it through CREATOR in the same field order. isValid gates the rest of the API, and
 * isEnabled relies on it because it unboxes the flag.
 */
package com.vw.herbie.data.api.models.vehicles.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;
import com.vw.herbie.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public final class BoundaryAlertOptions implements Parcelable, Validatable {
    public static final Parcelable.Creator<BoundaryAlertOptions> CREATOR = new Parcelable.Creator<BoundaryAlertOptions>() {
        @Override
        public BoundaryAlertOptions createFromParcel(Parcel in) {
            return new BoundaryAlertOptions(in);
        }

        @Override
        public BoundaryAlertOptions[] newArray(int size) {
            return new BoundaryAlertOptions[size];
        }
    };
    private String id;
    private Boolean enabled;
    private List<TransitionType> transitionTypes;
    private String description;
    private NotificationMethods notificationMethods;

    public BoundaryAlertOptions() {

    }

    @Override
    public boolean isValid() {
        // Transition types are checked through getTransitionTypes(), so the test sees the list as
        // that getter returns it rather than the raw field; every other field must also be set.
        return Validators.isNotBlank(id) &&
                enabled != null &&
                !getTransitionTypes().isEmpty() &&
                Validators.isNotBlank(description) &&
                Validators.isNonNullAndValid(notificationMethods);
    }

    public String getId() {
        return id;
    }

    /**
     * Unboxes the stored Boolean, so it is only usable once enabled has been set, as isValid
     * demands.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public List<TransitionType> getTransitionTypes() {
        return ListUtil.filterNonNull(transitionTypes);
    }

    public NotificationMethods getNotificationMethods() {
        return notificationMethods;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; swapping one side misreads
        // every field after it.
        dest.writeString(this.id);
        dest.writeValue(this.enabled);
        dest.writeList(this.transitionTypes);
        dest.writeString(this.description);
        dest.writeParcelable(this.notificationMethods, flags);
    }

    protected BoundaryAlertOptions(Parcel in) {
        this.id = in.readString();
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.transitionTypes = new ArrayList<>();
        in.readList(this.transitionTypes, TransitionType.class.getClassLoader());
        this.description = in.readString();
        this.notificationMethods = in.readParcelable(NotificationMethods.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum TransitionType {
        ENTER,
        EXIT
    }
}
