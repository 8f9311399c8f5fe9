/*
 * Pairs a model's display name with its VehicleModelType, compared on both values and checked by
 * isValid. It is parcelled as the name followed by the type's ordinal, and the Parcel constructor
 * reads them back in that order.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public final class VehicleModel implements Parcelable, Validatable {

    private String name;

    private VehicleModelType type;

    public VehicleModel(String name, VehicleModelType type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean isValid() {
        // Needs a non-blank name and a non-null type; UNKNOWN is a type, so it passes this check.
        return Validators.isNotBlank(name) &&
                type != null;
    }

    public String getName() {
        return name;
    }

    public VehicleModelType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VehicleModel)) return false;

        VehicleModel that = (VehicleModel) o;

        // Both name and type must match, and two nulls count as a match.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;

    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 × name hash + type hash, with 0 in place of null, so equal
        // models give equal hashes.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // -1 marks a null type; any other number indexes VehicleModelType.values(), so the enum's
        // order must stay fixed.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public VehicleModel() {
    }

    protected VehicleModel(Parcel in) {
        this.name = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : VehicleModelType.values()[tmpType];
    }

    public static final Creator<VehicleModel> CREATOR = new Creator<VehicleModel>() {
        @Override
        public VehicleModel createFromParcel(Parcel source) {
            return new VehicleModel(source);
        }

        @Override
        public VehicleModel[] newArray(int size) {
            return new VehicleModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
