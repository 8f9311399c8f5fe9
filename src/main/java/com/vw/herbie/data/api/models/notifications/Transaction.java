/*
 * Holds a status message, a numeric code and a DebugInfo, readable only through getters, and
 * passes them between components as a Parcelable. Gson or the Parcel constructor fill the fields,
 * because no setters exist.
 */
package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class Transaction implements Parcelable, Validatable {

  public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
    @Override
    public Transaction createFromParcel(Parcel source) {
      return new Transaction(source);
    }

    @Override
    public Transaction[] newArray(int size) {
      return new Transaction[size];
    }
  };
  private String statusMessage;
  private Integer code;
  private DebugInfo debugInfo;

  public String getStatusMessage() {
    return statusMessage;
  }

  public Integer getCode() {
    return code;
  }

  public DebugInfo getDebugInfo() {
    return debugInfo;
  }

  @Override
  public boolean isValid() {
    // Checks left to right and stops at the first failure, so a blank statusMessage fails before
    // code or debugInfo are checked. The check on debugInfo is left to Validators.isValid.
    return Validators.isNotBlank(statusMessage)
      && code != null
      && Validators.isValid(debugInfo);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.statusMessage);
    // writeValue records the value's type, so a null code survives the round trip and reads back
    // as null.
    dest.writeValue(this.code);
    dest.writeParcelable(this.debugInfo, flags);
  }

  public Transaction() {
  }

  protected Transaction(Parcel in) {
    this.statusMessage = in.readString();
    // Must read in the same order as writeToParcel: message, then code, then debugInfo.
    this.code = (Integer) in.readValue(Integer.class.getClassLoader());
    this.debugInfo = in.readParcelable(DebugInfo.class.getClassLoader());
  }

}
