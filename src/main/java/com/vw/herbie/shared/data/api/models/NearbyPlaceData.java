/*
 * Pairs a place id with its name and passes both through parcels; the getters turn blank values
 * into null.
 */
package com.vw.herbie.shared.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vw.herbie.shared.data.Validatable;

public class NearbyPlaceData implements Parcelable, Validatable {

  private final String placeId;
  private final String placeName;

  public NearbyPlaceData(String placeId, String placeName) {
    this.placeId = placeId;
    this.placeName = placeName;
  }

  public String getPlaceId() {
    // Null, empty and whitespace-only ids give null. For example, "  " trims to "" and is
    // rejected, while " abc " is returned untrimmed. getPlaceName follows the same rule.
    if(placeId != null && !TextUtils.isEmpty(placeId.trim())){
      return placeId;
    }
    return null;
  }

  public String getPlaceName() {
    if(placeName != null && !TextUtils.isEmpty(placeName.trim())){
      return placeName;
    }
    return null;
  }

  @Override
  public boolean isValid() {
    // Always true, so blank or null fields still count as valid.
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The raw fields are written, not the getter results, so blank strings survive a round trip;
    // the constructor reads them in this order.
    dest.writeString(this.placeId);
    dest.writeString(this.placeName);
  }

  protected NearbyPlaceData(Parcel in) {
    this.placeId = in.readString();
    this.placeName = in.readString();
  }

  public static final Parcelable.Creator<NearbyPlaceData> CREATOR = new Parcelable.Creator<NearbyPlaceData>() {
    @Override
    public NearbyPlaceData createFromParcel(Parcel source) {
      return new NearbyPlaceData(source);
    }

    @Override
    public NearbyPlaceData[] newArray(int size) {
      return new NearbyPlaceData[size];
    }
  };
}
