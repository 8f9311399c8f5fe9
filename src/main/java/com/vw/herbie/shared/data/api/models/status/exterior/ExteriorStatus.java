/*
 * Wraps entry statuses and light statuses, which Gson maps from the JSON keys "entry" and
 * "lights". The object is valid only when both children pass Validators.isValid, so its result
 * depends on the children's own checks. Parcelling nests each child as a Parcelable in a fixed
 * order.
 */
package com.vw.herbie.shared.data.api.models.status.exterior;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public final class ExteriorStatus implements Parcelable, Validatable {
    @SerializedName("entry") private EntryStatuses entryStatuses;
    @SerializedName("lights") private LightStatuses lightStatuses;

    @Override
    public boolean isValid() {
        // Short-circuits, so when entryStatuses fails, lightStatuses is not checked.
        return Validators.isValid(entryStatuses) &&
               Validators.isValid(lightStatuses);
    }

    public EntryStatuses getEntryStatuses() {
        return entryStatuses;
    }

    public LightStatuses getLightStatuses() {
        return lightStatuses;
    }

    @Override
    public String toString() {
        return "ExteriorStatus{" +
                "entryStatuses=" + entryStatuses +
                ", lightStatuses=" + lightStatuses +
                '}';
    }

    public ExteriorStatus() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Entry is written before lights, and the Parcel constructor reads them in that order.
        // Each child's class loader lets readParcelable locate the matching CREATOR.
        dest.writeParcelable(this.entryStatuses, flags);
        dest.writeParcelable(this.lightStatuses, flags);
    }

    protected ExteriorStatus(Parcel in) {
        this.entryStatuses = in.readParcelable(EntryStatuses.class.getClassLoader());
        this.lightStatuses = in.readParcelable(LightStatuses.class.getClassLoader());
    }

    public static final Parcelable.Creator<ExteriorStatus> CREATOR = new Parcelable.Creator<ExteriorStatus>() {
        @Override
        public ExteriorStatus createFromParcel(Parcel source) {
            return new ExteriorStatus(source);
        }

        @Override
        public ExteriorStatus[] newArray(int size) {
            return new ExteriorStatus[size];
        }
    };
}
