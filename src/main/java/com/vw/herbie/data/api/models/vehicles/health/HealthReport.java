/*
 * A vehicle health report made of a timestamp, an overall service status, the current mileage, the
 * next maintenance milestone and a list of components. isValid demands every one of these, with
 * the mileage accepted by Validators.isNonNegativeLong and the milestone and each component valid
 * in turn. The parcel form writes the fields in declaration order, nesting the milestone with its
 * class name and storing the components as a typed list.
 */
package com.vw.herbie.data.api.models.vehicles.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.ThreeTenParcels;
import com.vw.herbie.shared.util.Validators;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

public final class HealthReport implements Parcelable, Validatable {

    private OffsetDateTime timestamp;
    private VehicleServiceStatus serviceStatus;
    private Long currentMileage;

    private NextMaintenanceMilestone nextMaintenanceMilestone;
    private List<Component> components;

    public OffsetDateTime getTimestamp() {
        return timestamp;
    }

    public VehicleServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    /**
     * Unboxes the stored Long, so the mileage must be non-null, as isValid requires, or this
     * throws NullPointerException.
     */
    public long getCurrentMileage() {
        return currentMileage;
    }

    public NextMaintenanceMilestone getNextMaintenanceMilestone() {
        return nextMaintenanceMilestone;
    }

    public List<Component> getComponents() {
        return components;
    }

    @Override
    public boolean isValid() {
        return timestamp != null && serviceStatus != null && Validators.isNonNegativeLong(currentMileage)
                && Validators.isNotNullAndValid(nextMaintenanceMilestone) && Validators.allNonNullAndValid(components);
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ThreeTenParcels.writeDateTime(this.timestamp, dest);
        dest.writeInt(this.serviceStatus == null ? -1 : this.serviceStatus.ordinal());
        // writeValue tags the value with its type, so a null mileage survives the round trip
        // instead of becoming zero.
        dest.writeValue(this.currentMileage);
        dest.writeParcelable(this.nextMaintenanceMilestone, flags);
        dest.writeTypedList(this.components);
    }

    public HealthReport() {
    }

    protected HealthReport(Parcel in) {
        this.timestamp = ThreeTenParcels.readDateTime(in);
        int tmpServiceStatus = in.readInt();
        this.serviceStatus = tmpServiceStatus == -1 ? null : VehicleServiceStatus.values()[tmpServiceStatus];
        this.currentMileage = (Long) in.readValue(Long.class.getClassLoader());
        // readParcelable needs a class loader that can find NextMaintenanceMilestone; the nested
        // object is then rebuilt through its CREATOR.
        this.nextMaintenanceMilestone = in.readParcelable(NextMaintenanceMilestone.class.getClassLoader());
        this.components = in.createTypedArrayList(Component.CREATOR);
    }

    public static final Parcelable.Creator<HealthReport> CREATOR = new Parcelable.Creator<HealthReport>() {
        @Override
        public HealthReport createFromParcel(Parcel source) {
            return new HealthReport(source);
        }

        @Override
        public HealthReport[] newArray(int size) {
            return new HealthReport[size];
        }
    };
    //endregion
}
