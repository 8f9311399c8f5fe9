/*
 * Pairs a vehicle with an optional session expiration time as an immutable, parcelable value;
 * withExpiration and withoutExpiration return copies instead of changing this one. The expiry
 * checks compare against a time the caller passes in. A null expiration means the session is
 * neither expired nor active.
 */
package com.vw.herbie.shared.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.util.ThreeTenParcels;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;

import org.threeten.bp.OffsetDateTime;

/**
 * Session for a vehicle, with an optional expiration date and time.
 */
public class VehicleSession implements Parcelable {
    public static final Creator<VehicleSession> CREATOR = new Creator<VehicleSession>() {
        @Override
        public VehicleSession createFromParcel(Parcel source) {
            return new VehicleSession(source);
        }

        @Override
        public VehicleSession[] newArray(int size) {
            return new VehicleSession[size];
        }
    };

    private final BaseVehicle baseVehicle;
    private final OffsetDateTime sessionExpirationDateTime;

    public VehicleSession(BaseVehicle baseVehicle, OffsetDateTime sessionExpirationDateTime) {
        this.baseVehicle = baseVehicle;
        this.sessionExpirationDateTime = sessionExpirationDateTime;
    }

    @Override
    public String toString() {
        return "{\n" +
                "    baseVehicle=" + baseVehicle + "\n" +
                "    sessionExpirationDateTime=" + sessionExpirationDateTime + "\n" +
                "}";
    }

    public boolean isBaseVehicleValid() {
        return baseVehicle.isValid();
    }

    public VehicleSession withExpiration(OffsetDateTime expirationDateTime) {
        return new VehicleSession(this.baseVehicle, expirationDateTime);
    }

    public BaseVehicle getBaseVehicle() {
        return baseVehicle;
    }

    /**
     * The comparison is strictly before, so an expiration equal to currentTime is not expired.
     */
    public boolean isExpiredAt(OffsetDateTime currentTime) {
        return sessionExpirationDateTime != null && sessionExpirationDateTime.isBefore(currentTime);
    }

    /**
     * Active when the expiration is at or after currentTime, so at equal times a session is active
     * and not expired; with no expiration, both checks return false.
     */
    public boolean isActiveAt(OffsetDateTime currentTime) {
        return sessionExpirationDateTime != null && !sessionExpirationDateTime.isBefore(currentTime);
    }

    public VehicleSession withoutExpiration() {
        return new VehicleSession(baseVehicle, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The vehicle is written first and the expiration second, which is the order the Parcel
        // constructor reads them back in.
        dest.writeParcelable(this.baseVehicle, flags);
        ThreeTenParcels.writeDateTime(sessionExpirationDateTime, dest);
    }

    protected VehicleSession(Parcel in) {
        this.baseVehicle = in.readParcelable(BaseVehicle.class.getClassLoader());
        this.sessionExpirationDateTime = ThreeTenParcels.readDateTime(in);
    }
}
