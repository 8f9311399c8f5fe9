/*
 * A destination built from a name, location and address that BaseDestination holds. Its parcel
 * form is exactly the BaseDestination form, so writing and reading both defer to the superclass.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;

/**
 * Represents a new destination.
 */
public final class NewDestination extends BaseDestination implements Parcelable {

    public NewDestination(String name, Location location, Address address) {
        super(name, location, address);
    }

    /**
     * Returns a new object with the new name and the same location and address, leaving this
     * instance untouched.
     */
    public NewDestination withName(String newName) {
        return new NewDestination(newName, getLocation(), getAddress());
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected NewDestination(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NewDestination> CREATOR = new Parcelable.Creator<NewDestination>() {
        @Override
        public NewDestination createFromParcel(Parcel source) {
            return new NewDestination(source);
        }

        @Override
        public NewDestination[] newArray(int size) {
            return new NewDestination[size];
        }
    };
    //endregion

}
