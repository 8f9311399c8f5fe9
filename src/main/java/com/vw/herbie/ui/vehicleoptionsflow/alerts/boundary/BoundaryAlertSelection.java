/*
 * Holds a pending choice of one boundary alert, by id and whether it should be on, and carries it
 * between screens as a Parcelable. There are no setters, so presenters replace the object to
 * change it.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;

import java.util.List;

public final class BoundaryAlertSelection implements Parcelable {

  public static final Creator<BoundaryAlertSelection> CREATOR
      = new Creator<BoundaryAlertSelection>() {
    @Override
    public BoundaryAlertSelection createFromParcel(Parcel source) {
      return new BoundaryAlertSelection(source);
    }

    @Override
    public BoundaryAlertSelection[] newArray(int size) {
      return new BoundaryAlertSelection[size];
    }
  };

  private String alertId;
  private boolean enabled;

  public BoundaryAlertSelection(String alertId, boolean enabled) {
    this.alertId = alertId;
    this.enabled = enabled;
  }

  public String getAlertId() {
    return alertId;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Matches by id only; options must be non-null, and an empty list gives false.
   */
  public boolean containsOption(List<BoundaryAlertOptions> options) {
    for (BoundaryAlertOptions option : options) {
      if (option.getId().equals(alertId)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor reads alertId and then the enabled byte, so this write order must
    // stay the same.
    dest.writeString(this.alertId);
    dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
  }

  public BoundaryAlertSelection() {
  }

  protected BoundaryAlertSelection(Parcel in) {
    this.alertId = in.readString();
    this.enabled = in.readByte() != 0;
  }
}
