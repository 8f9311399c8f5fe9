/*
 * Wraps the vehicle list found under the JSON key vehicles, and is valid only when
 * Validators.allNonNullAndValid accepts that list. The list is parceled as a typed list whose
 * elements are rebuilt through BaseVehicle.CREATOR.
 */
package com.vw.herbie.data.api.models.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.util.Validators;

import java.util.List;

/**
 * Represents a list of vehicles.
 */
public final class VehiclesWrapper implements Parcelable, Validatable {

    @SerializedName("vehicles")
    private List<BaseVehicle> baseVehicles;

    public VehiclesWrapper(List<BaseVehicle> baseVehicles) {
        this.baseVehicles = baseVehicles;
    }

    public List<BaseVehicle> getBaseVehicles() {
        return baseVehicles;
    }

    @Override
    public boolean isValid() {
        return Validators.allNonNullAndValid(baseVehicles);
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each element without its class name, so reading must use the
        // CREATOR of the same element type, as the Parcel constructor does.
        dest.writeTypedList(this.baseVehicles);
    }

    public VehiclesWrapper() {
    }

    protected VehiclesWrapper(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // list round-trips as null.
        this.baseVehicles = in.createTypedArrayList(BaseVehicle.CREATOR);
    }

    public static final Parcelable.Creator<VehiclesWrapper> CREATOR = new Parcelable.Creator<VehiclesWrapper>() {
        @Override
        public VehiclesWrapper createFromParcel(Parcel source) {
            return new VehiclesWrapper(source);
        }

        @Override
        public VehiclesWrapper[] newArray(int size) {
            return new VehiclesWrapper[size];
        }
    };
    //endregion

}
