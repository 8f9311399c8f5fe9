/*
 * Holds the estimated expiry time of a vehicle authentication token, read from the JSON key
 * token_expiration_date and passed between Android components as a Parcelable. isValid accepts an
 * instance only when that time is present. The parcel form holds just that one value, written and
 * read through ThreeTenParcels.
 */
package com.vw.herbie.data.api.models.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.ThreeTenParcels;

import org.threeten.bp.OffsetDateTime;

/**
 * Represents an authentication response.
 */
public final class AuthenticateVehicleResponse implements Parcelable, Validatable {

    @SerializedName("token_expiration_date")
    private OffsetDateTime estimatedTokenExpirationDateTime;

    public AuthenticateVehicleResponse(OffsetDateTime estimatedTokenExpirationDateTime) {
        this.estimatedTokenExpirationDateTime = estimatedTokenExpirationDateTime;
    }

    @Override
    public boolean isValid() {
        return estimatedTokenExpirationDateTime != null;
    }

    /**
     * When the token is expected to expire. This is only an estimation.
     */
    public OffsetDateTime getEstimatedTokenExpirationDateTime() {
        return estimatedTokenExpirationDateTime;
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this value, so the Parcel constructor must read it back with the
        // matching ThreeTenParcels call.
        ThreeTenParcels.writeDateTime(estimatedTokenExpirationDateTime, dest);
    }

    /**
     * Leaves the expiry null, so such an instance fails isValid until the field is filled.
     */
    public AuthenticateVehicleResponse() {
    }

    protected AuthenticateVehicleResponse(Parcel in) {
        this.estimatedTokenExpirationDateTime = ThreeTenParcels.readDateTime(in);
    }

    public static final Parcelable.Creator<AuthenticateVehicleResponse> CREATOR = new Parcelable.Creator<AuthenticateVehicleResponse>() {
        @Override
        public AuthenticateVehicleResponse createFromParcel(Parcel source) {
            return new AuthenticateVehicleResponse(source);
        }

        @Override
        public AuthenticateVehicleResponse[] newArray(int size) {
            return new AuthenticateVehicleResponse[size];
        }
    };
    //endregion


}
