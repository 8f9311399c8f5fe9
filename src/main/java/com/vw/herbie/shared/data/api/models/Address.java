/*
 * Five optional strings, with Parcelable support for passing between components and a Validatable
 * check for display. No part is required, since any single non-blank part makes the address valid.
 */
package com.vw.herbie.shared.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

/**
 * A postal address, from the API or from a Places lookup.
 */
public class Address implements Parcelable, Validatable {

    private String streetAddress;
    private String city;
    private String state;
    private String zipCode;
    private String country;

    public Address(String streetAddress, String city, String state, String zipCode, String country) {
        this.streetAddress = streetAddress;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.country = country;
    }

    public String getStreetAddress() { return streetAddress; }

    public String getCity() { return city; }

    public String getState() { return state; }

    public String getZipCode() { return zipCode; }

    public String getCountry() { return country; }

    /**
     * Any one part is enough to show the address.
     */
    @Override
    public boolean isValid() {
        // Example: with every part null or blank the result is false; with only the country set it
        // is true.
        return Validators.isNotBlank(streetAddress) || Validators.isNotBlank(city) || Validators.isNotBlank(state)
                || Validators.isNotBlank(zipCode) || Validators.isNotBlank(country);
    }

    @Override
    public String toString() {
        // Nulls print as "null", so an address with only city X reads Address(null, X, null null,
        // null).
        return "Address(" + streetAddress + ", " + city + ", " + state + " " + zipCode + ", " + country + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor below.
        dest.writeString(streetAddress);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipCode);
        dest.writeString(country);
    }

    protected Address(Parcel in) {
        // Arguments are evaluated left to right, so the five reads match the constructor's order
        // and the order writeToParcel uses. Changing one side without the other shifts every
        // field.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
