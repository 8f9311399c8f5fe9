/*
 * Holds a dealership's name, optional phone, location and address, checked through isValid and
 * passed as a Parcelable whose write and read orders match. The nested Location and Address are
 * parcelled through their own class loaders.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.util.Validators;

public final class Dealership implements Parcelable, Validatable {
    private String name;

    private String phone;

    private Location location;

    private Address address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Location getLocation() {
        return location;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public boolean isValid() {
        // Name is required. A phone may be missing entirely, but when given it must pass
        // isNotBlank. Location goes through isPresentAndValid and address through isValidObject,
        // two different Validators rules.
        return Validators.isNotBlank(name) && (phone == null || Validators.isNotBlank(phone)) &&
                Validators.isPresentAndValid(location) &&
                Validators.isValidObject(address);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.address, flags);
    }

    public Dealership() {
    }

    protected Dealership(Parcel in) {
        // Reads name, phone, location and address in the order writeToParcel writes them; swapping
        // the two string reads would put the phone into the name field.
        this.name = in.readString();
        this.phone = in.readString();
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    public static final Parcelable.Creator<Dealership> CREATOR = new Parcelable.Creator<Dealership>() {
        @Override
        public Dealership createFromParcel(Parcel source) {
            return new Dealership(source);
        }

        @Override
        public Dealership[] newArray(int size) {
            return new Dealership[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
