/*
 * Holds the account's vehicle list, read from JSON under the "vehicles" key, and carries it across
 * Android parcels. Validity depends only on that list. The Parcel constructor must read exactly
 * what writeToParcel wrote: a typed list of BaseVehicle, rebuilt through BaseVehicle.CREATOR.
 */
package com.vw.herbie.shared.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.util.Validators;

import java.util.List;

/**
 * Represents data about the user account.
 */
public class Account implements Parcelable, Validatable {

  @SerializedName("vehicles")
  private List<BaseVehicle> baseVehicles;

  public List<BaseVehicle> getBaseVehicles() { return baseVehicles; }

  @Override
  public boolean isValid() {
    // The whole check rests on the vehicle list, which is handed to Validators as is, even when it
    // is null.
    return Validators.allNonNullAndValid(baseVehicles);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(baseVehicles);
  }

  public Account() { }

  protected Account(Parcel in) {
    this.baseVehicles = in.createTypedArrayList(BaseVehicle.CREATOR);
  }

  public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
    @Override
    public Account createFromParcel(Parcel source) {
      return new Account(source);
    }

    @Override
    public Account[] newArray(int size) {
      return new Account[size];
    }
  };
}
