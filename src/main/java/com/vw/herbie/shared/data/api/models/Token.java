/*
 * Holds a session token string and its expiry time, filled from JSON where the expiry arrives
 * under "expiration_date". Both values move through parcels, with the date handled by
 * ThreeTenParcels.
 */
package com.vw.herbie.shared.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.ThreeTenParcels;
import com.vw.herbie.shared.util.Validators;

import org.threeten.bp.OffsetDateTime;

/**
 * Represents a session token together with its expiration date.
 */
public class Token implements Parcelable, Validatable {

  private String value;
  @SerializedName("expiration_date")
  private OffsetDateTime expirationDateTime;

  @Override
  public boolean isValid() {
    // Valid only when the value passes Validators.isNotBlank and an expiry is present. The expiry
    // is not compared with the current time.
    return Validators.isNotBlank(value) && expirationDateTime != null;
  }

  @Override
  public String toString() {
    return "Token{" +
           "value='" + value + '\'' +
           ", expirationDateTime=" + expirationDateTime;
  }

  public String getValue() {
    return value;
  }

  public OffsetDateTime getExpirationDateTime() {
    return expirationDateTime;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.value);
    // The constructor reads the string first and then the date through
    // ThreeTenParcels.readDateTime, so this write order must stay in step with it.
    ThreeTenParcels.writeDateTime(this.expirationDateTime, dest);
  }

  public Token() { }

  protected Token(Parcel in) {
    this.value = in.readString();
    this.expirationDateTime = ThreeTenParcels.readDateTime(in);
  }

  public static final Parcelable.Creator<Token> CREATOR = new Parcelable.Creator<Token>() {
    @Override
    public Token createFromParcel(Parcel source) {
      return new Token(source);
    }

    @Override
    public Token[] newArray(int size) {
      return new Token[size];
    }
  };
}
