/*
 * Carries a place id and a place description through parcels. Both getters hand back null for
 * values that are missing or contain only whitespace.
 */
package com.vw.herbie.shared.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vw.herbie.shared.data.Validatable;

public class PredictionData implements Parcelable, Validatable {

  private final String placeId;
  private final String placeDescription;

  public PredictionData(String placeId, String placeDescription) {
    this.placeId = placeId;
    this.placeDescription = placeDescription;
  }

  public String getPlaceId() {
    // A value is kept only if it still has characters after trim. A tab-only id gives null, and "x
    // " comes back as "x " with its space.
    if (placeId != null && !TextUtils.isEmpty(placeId.trim())) {
      return placeId;
    }
    return null;
  }

  public String getPlaceDescription() {
    if (placeDescription != null && !TextUtils.isEmpty(placeDescription.trim())) return placeDescription;
    else return null;
  }

  @Override
  public boolean isValid() {
    // No field is checked, so this returns true even when both fields are null.
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The constructor reads the id and then the description, matching this order. Changing one
    // side alone would swap the two fields.
    dest.writeString(this.placeId);
    dest.writeString(this.placeDescription);
  }


  protected PredictionData(Parcel in) {
    this.placeId = in.readString();
    this.placeDescription = in.readString();
  }

  public static final Parcelable.Creator<PredictionData> CREATOR = new Parcelable.Creator<PredictionData>() {
    @Override
    public PredictionData createFromParcel(Parcel source) {
      return new PredictionData(source);
    }

    @Override
    public PredictionData[] newArray(int size) {
      return new PredictionData[size];
    }
  };
}
