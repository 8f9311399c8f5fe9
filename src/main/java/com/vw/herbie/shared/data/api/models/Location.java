/*
 * Wraps a latitude/longitude pair and moves it through parcels; the pair can be built from an
 * Android location, a Places result or raw values. Both coordinates are boxed Doubles, so either
 * may be null. isValid passes them to Validators, while the getters unbox them.
 */
package com.vw.herbie.shared.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

/**
 * Represents a GPS location on the map.
 */
public class Location implements Parcelable, Validatable {

  protected Double latitude;
  protected Double longitude;

  public static Location fromAndroidLocation(android.location.Location androidLoc) {
    // A null Android location yields null rather than a Location.
    if (androidLoc == null) return null;
    else return new Location(androidLoc.getLatitude(), androidLoc.getLongitude());
  }

  public static Location fromPlace(Place place) {
    // place must not be null, since getLatLng is called on it directly.
    LatLng loc = place.getLatLng();
    return new Location(loc.latitude, loc.longitude);
  }

  public Location(Double latitude, Double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public double getLatitude() {
    // Unboxing a null latitude here throws NullPointerException, and getLongitude does the same
    // for a null longitude.
    return this.latitude;
  }

  public double getLongitude() {
    return this.longitude;
  }

  @Override
  public String toString() {
    return "Location(" + latitude + ", " + longitude + ")";
  }

  @Override
  public boolean isValid() {
    return Validators.isValidCoordinates(latitude, longitude);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records nulls as well, so the constructor below reads them back as null. Both
    // sides use latitude-then-longitude order.
    dest.writeValue(this.latitude);
    dest.writeValue(this.longitude);
  }

  protected Location(Parcel in) {
    this.latitude = (Double) in.readValue(Double.class.getClassLoader());
    this.longitude = (Double) in.readValue(Double.class.getClassLoader());
  }

  public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
    @Override
    public Location createFromParcel(Parcel source) {
      return new Location(source);
    }

    @Override
    public Location[] newArray(int size) {
      return new Location[size];
    }
  };
}
