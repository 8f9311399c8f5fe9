/*
 * Snapshot of a vehicle's state at one timestamp, read from JSON keys such as "exterior", "power",
 * "climate", "location" and "address". isValid combines a timestamp check, a check on each nested
 * status and a rule tying location and address together. writeToParcel and the Parcel constructor
 * must list the same fields in the same order: the date goes through ThreeTenParcels and each
 * other field through writeParcelable/readParcelable.
 */
package com.vw.herbie.shared.data.api.models.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.status.climate.ClimateStatus;
import com.vw.herbie.shared.data.api.models.status.exterior.ExteriorStatus;
import com.vw.herbie.shared.data.api.models.status.power.PowerStatus;
import com.vw.herbie.shared.util.ThreeTenParcels;
import com.vw.herbie.shared.util.Validators;

import org.threeten.bp.OffsetDateTime;

public final class VehicleStatus implements Parcelable, Validatable {

  private OffsetDateTime timestamp;
  /**
   * Kept as a boxed Long, so a reply without "current_mileage" leaves it null. isValid does not
   * look at this field.
   */
  @SerializedName("current_mileage")
  private Long currentMileage;
  @SerializedName("exterior")
  private ExteriorStatus exteriorStatus;
  @SerializedName("power")
  private PowerStatus powerStatus;
  @SerializedName("climate")
  private ClimateStatus climateStatus;
  @SerializedName("location")
  private Location vehicleLocation;
  @SerializedName("address")
  private Address vehicleAddress;

  public OffsetDateTime getTimestamp() {
    return timestamp;
  }

  public Long getCurrentMileage() {
    return currentMileage;
  }

  public ExteriorStatus getExteriorStatus() {
    return exteriorStatus;
  }

  public PowerStatus getPowerStatus() {
    return powerStatus;
  }

  public ClimateStatus getClimateStatus() {
    return climateStatus;
  }

  public Location getVehicleLocation() {
    return vehicleLocation;
  }

  public Address getVehicleAddress() {
    return vehicleAddress;
  }

  @Override
  public String toString() {
    return "{\n" +
           "    timestamp=" + timestamp + "\n" +
           "    exteriorStatus=" + exteriorStatus + "\n" +
           "    powerStatus=" + powerStatus + "\n" +
           "    climateStatus=" + climateStatus + "\n" +
           "    vehicleLocation=" + vehicleLocation + "\n" +
           "    vehicleAddress=" + vehicleAddress + "\n" +
           "}";
  }

  @Override
  public boolean isValid() {
    // either no position at all,
    // or a valid location with an optional valid address
    boolean validPosition =
                    (vehicleLocation == null && vehicleAddress == null) ||
                    (Validators.isNotNullAndValid(vehicleLocation) && Validators.isNullOrValid(vehicleAddress));
    // The timestamp and all three nested statuses are required on top of the position rule. Any
    // part that fails makes the whole status invalid.
    return timestamp != null && Validators.isNotNullAndValid(exteriorStatus)
                             && Validators.isNotNullAndValid(powerStatus)
                             && Validators.isNotNullAndValid(climateStatus)
                             && validPosition;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The constructor reads fields back in exactly this sequence. Adding or reordering a write
    // without the matching read would shift every later field.
    ThreeTenParcels.writeDateTime(this.timestamp, dest);
    dest.writeParcelable(this.exteriorStatus, flags);
    dest.writeParcelable(this.powerStatus, flags);
    dest.writeParcelable(this.climateStatus, flags);
    dest.writeParcelable(this.vehicleLocation, flags);
    dest.writeParcelable(this.vehicleAddress, flags);
  }

  public VehicleStatus() { }

  protected VehicleStatus(Parcel in) {
    this.timestamp = ThreeTenParcels.readDateTime(in);
    // Each readParcelable is given the loader of the expected class so that the nested CREATOR can
    // be found. A null written on the other side comes back as null.
    this.exteriorStatus = in.readParcelable(ExteriorStatus.class.getClassLoader());
    this.powerStatus = in.readParcelable(PowerStatus.class.getClassLoader());
    this.climateStatus = in.readParcelable(ClimateStatus.class.getClassLoader());
    this.vehicleLocation = in.readParcelable(Location.class.getClassLoader());
    this.vehicleAddress = in.readParcelable(Address.class.getClassLoader());
  }

  public static final Parcelable.Creator<VehicleStatus> CREATOR = new Parcelable.Creator<VehicleStatus>() {
    @Override
    public VehicleStatus createFromParcel(Parcel source) {
      return new VehicleStatus(source);
    }

    @Override
    public VehicleStatus[] newArray(int size) {
      return new VehicleStatus[size];
    }
  };
}
