/*
 * Holds the fields every destination shares. It parcels them in the fixed order name, location,
 * address, and reads them back in that same order.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;

/**
 * What every destination sent to the vehicle has: a name, a position and an address.
 */
public abstract class BaseDestination implements Parcelable {

    private String name;
    private Location location;
    private Address address;

    protected BaseDestination() {
    }

    protected BaseDestination(String name, Location location, Address address) {
        this.name = name;
        this.location = location;
        this.address = address;
    }

    public String getName() { return name; }

    public Location getLocation() { return location; }

    public Address getAddress() { return address; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(address, flags);
    }

    protected BaseDestination(Parcel in) {
        this.name = in.readString();
        // The class loaders let the parcel find each type's Creator.
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.address = in.readParcelable(Address.class.getClassLoader());
    }
}
