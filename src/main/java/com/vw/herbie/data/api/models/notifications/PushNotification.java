/*
 * Holds one notification preference: a name, a display name, a description and an on/off flag.
 * Gson fills it, mapping display_name from JSON, and it moves between Android components as a
 * Parcelable. isValid accepts an object only when the flag is set.
 */
package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;

public class PushNotification implements Parcelable, Validatable {

  public static final Parcelable.Creator<PushNotification> CREATOR = new Parcelable.Creator<PushNotification>() {
    @Override
    public PushNotification createFromParcel(Parcel source) {
      return new PushNotification(source);
    }

    @Override
    public PushNotification[] newArray(int size) {
      return new PushNotification[size];
    }
  };

  private String name;
  @SerializedName("display_name") private String displayName;
  private String description;
  /**
   * Kept as a nullable Boolean so that an absent value can be told apart from false, which isValid
   * relies on.
   */
  private Boolean active;

  public PushNotification() {
  }

  public PushNotification(String name, String displayName, String description, Boolean active) {
    this.name = name;
    this.displayName = displayName;
    this.description = description;
    this.active = active;
  }

  @Override
  public boolean isValid() {
    return active != null;
  }

  public Boolean getActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeString(this.displayName);
    dest.writeString(this.description);
    // Packs the three-state Boolean into one byte: null becomes 0, true becomes 1 and false
    // becomes 2.
    dest.writeByte(this.active == null ? (byte) 0 : this.active ? (byte) 1 : (byte) 2);
  }

  /**
   * Reads the fields in the exact order writeToParcel wrote them. Reordering either side shifts
   * every later value.
   */
  protected PushNotification(Parcel in) {
    this.name = in.readString();
    this.displayName = in.readString();
    this.description = in.readString();
    byte tmpActive = in.readByte();
    // Any byte other than 0 or 1 reads back as false, so 2 restores false, 1 restores true and 0
    // restores null.
    this.active = tmpActive == 0 ? null : tmpActive == 1;
  }
}
