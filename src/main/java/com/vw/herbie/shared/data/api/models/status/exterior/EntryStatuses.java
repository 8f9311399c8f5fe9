/*
 * Groups the secure flag with nested door and window statuses, which Gson fills from the JSON keys
 * "doors" and "windows" via @SerializedName. isValid combines a null check on secure with the
 * nested objects' validation through Validators. When parcelled, the Boolean is written as a value
 * and each nested object as a Parcelable, and they are read back in the same order.
 */
package com.vw.herbie.shared.data.api.models.status.exterior;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public final class EntryStatuses implements Parcelable, Validatable {
    private Boolean secure;
    @SerializedName("doors") private DoorStatuses doorStatuses;
    @SerializedName("windows") private WindowStatuses windowStatuses;

    @Override
    public boolean isValid() {
        // Short-circuits, so a null secure returns false without running the nested Validators
        // checks.
        return secure != null &&
               Validators.isValid(doorStatuses) &&
               Validators.isValid(windowStatuses);
    }

    public boolean isSecure() {
        // Unboxes secure, so it throws NullPointerException when secure is null. Check isValid
        // first.
        return secure;
    }

    public DoorStatuses getDoorStatuses() {
        return doorStatuses;
    }

    public WindowStatuses getWindowStatuses() {
        return windowStatuses;
    }

    @Override public String toString() {
        return "EntryStatuses{" +
                "secure=" + secure +
                ", doorStatuses=" + doorStatuses +
                ", windowStatuses=" + windowStatuses +
                '}';
    }

    public EntryStatuses() {}

    @Override public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the nested object's class so that readParcelable can find its
     * CREATOR through the given class loader. The order secure, doors, windows must match the
     * constructor.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.secure);
        dest.writeParcelable(this.doorStatuses, flags);
        dest.writeParcelable(this.windowStatuses, flags);
    }

    protected EntryStatuses(Parcel in) {
        this.secure = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.doorStatuses = in.readParcelable(DoorStatuses.class.getClassLoader());
        this.windowStatuses = in.readParcelable(WindowStatuses.class.getClassLoader());
    }

    public static final Parcelable.Creator<EntryStatuses> CREATOR = new Parcelable.Creator<EntryStatuses>() {
        @Override public EntryStatuses createFromParcel(Parcel source) {
            return new EntryStatuses(source);
        }

        @Override public EntryStatuses[] newArray(int size) {
            return new EntryStatuses[size];
        }
    };
}
