/*
 * Wraps the list of notification preferences that Gson reads from the JSON key preferences, and
 * passes it between components as a Parcelable. The list is final and is set only by the two
 * constructors.
 */
package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;

import java.util.List;

public class PushNotificationOptions implements Parcelable, Validatable {

  public static final Parcelable.Creator<PushNotificationOptions> CREATOR = new Parcelable.Creator<PushNotificationOptions>() {
    @Override
    public PushNotificationOptions createFromParcel(Parcel source) {
      return new PushNotificationOptions(source);
    }

    @Override
    public PushNotificationOptions[] newArray(int size) {
      return new PushNotificationOptions[size];
    }
  };
  /**
   * The getter hands out this same list object, so changes made through it change this instance.
   */
  @SerializedName("preferences") private final List<PushNotification> pushNotificationsList;

  public PushNotificationOptions(List<PushNotification> pushNotificationList) {
    this.pushNotificationsList = pushNotificationList;
  }

  protected PushNotificationOptions(Parcel in) {
    // Rebuilds each entry through PushNotification.CREATOR to match writeTypedList in
    // writeToParcel. A null list written there reads back as null.
    this.pushNotificationsList = in.createTypedArrayList(PushNotification.CREATOR);
  }

  public List<PushNotification> getPushNotificationsList() {
    return pushNotificationsList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.pushNotificationsList);
  }

  @Override
  public boolean isValid() {
    // A null list, for example when the JSON has no preferences key, is invalid. An empty list
    // is invalid.
    return pushNotificationsList != null && !pushNotificationsList.isEmpty();
  }

}
