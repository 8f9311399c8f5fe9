/*
 * Holds a vehicle component's name, service status and optional problem description, checked by
 * isValid and passed between Android components as a Parcelable. Validity ties the description to
 * the status: the description must be absent for OK and MAINTENANCE_NEEDED and present for the two
 * repair statuses.
 */
package com.vw.herbie.data.api.models.vehicles.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class Component implements Parcelable, Validatable {

    private String name;
    private ComponentServiceStatus serviceStatus;
    private String problemDescription;

    public String getName() {
        return name;
    }

    public ComponentServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    @Override
    public boolean isValid() {
        return Validators.isNotBlank(name) && serviceStatus != null && isProblemDescriptionValid();
    }

    // A problem description is expected only for statuses that need repairs.
    private boolean isProblemDescriptionValid() {
        // Example: REPAIR_NEEDED with a null description fails, and MAINTENANCE_NEEDED with any
        // description fails. A null status would demand a description, but isValid has already
        // failed on the null status before this check runs.
        return ComponentServiceStatus.OK.equals(this.serviceStatus) || ComponentServiceStatus.MAINTENANCE_NEEDED.equals(this.serviceStatus)
                ? problemDescription == null : problemDescription != null;
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A null status is written as -1 and any other as its ordinal, so the constructor must
        // decode with the same rule and the enum constants must keep their order.
        dest.writeInt(this.serviceStatus == null ? -1 : this.serviceStatus.ordinal());
        dest.writeString(this.problemDescription);
    }

    public Component() {
    }

    protected Component(Parcel in) {
        this.name = in.readString();
        int tmpServiceStatus = in.readInt();
        this.serviceStatus = tmpServiceStatus == -1 ? null : ComponentServiceStatus.values()[tmpServiceStatus];
        this.problemDescription = in.readString();
    }

    public static final Parcelable.Creator<Component> CREATOR = new Parcelable.Creator<Component>() {
        @Override
        public Component createFromParcel(Parcel source) {
            return new Component(source);
        }

        @Override
        public Component[] newArray(int size) {
            return new Component[size];
        }
    };
    //endregion
}
