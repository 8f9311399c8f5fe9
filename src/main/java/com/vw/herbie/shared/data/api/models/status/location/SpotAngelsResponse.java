/*
 * Holds a parking response with a coordinate pair, an expiry timestamp, a vehicle identifier and a
 * type string. Gson fills it from JSON, mapping the snake_case keys through the annotations below.
 * It can be checked with isValid and passed between Android components as a Parcelable, where
 * writeToParcel and the Parcel constructor must agree on field order.
 */
package com.vw.herbie.shared.data.api.models.status.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;

public final class SpotAngelsResponse implements Parcelable, Validatable {

    @SerializedName("expire_timestamp")
    private Long expireTimestamp;

    @SerializedName("vehicle_id")
    private String vehicleId;

    private Double latitude;

    private Double longitude;

    private String type;

    public Long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    @Override
    public boolean isValid() {
        // Valid only when an expiry is present and positive, so a null or 0 timestamp fails; the
        // other fields are not checked.
        return expireTimestamp != null && expireTimestamp > 0;
    }

    /**
     * Reads in the order writeToParcel writes: latitude, longitude, expiry, vehicle id, type. Each
     * boxed number is preceded by a flag byte, with 0 meaning null, so a missing latitude takes
     * one byte and the reader stays aligned for the next field.
     */
    protected SpotAngelsResponse(Parcel in) {
        if (in.readByte() == 0) {
            latitude = null;
        } else {
            latitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            longitude = null;
        } else {
            longitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            expireTimestamp = null;
        } else {
            expireTimestamp = in.readLong();
        }
        vehicleId = in.readString();
        type = in.readString();
    }

    public static final Creator<SpotAngelsResponse> CREATOR = new Creator<SpotAngelsResponse>() {
        @Override
        public SpotAngelsResponse createFromParcel(Parcel in) {
            return new SpotAngelsResponse(in);
        }

        @Override
        public SpotAngelsResponse[] newArray(int size) {
            return new SpotAngelsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag byte before each boxed value is what lets null survive the trip; calling
     * writeDouble on a null field without it would throw NullPointerException on unboxing.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (latitude == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(latitude);
        }
        if (longitude == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(longitude);
        }
        if (expireTimestamp == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(expireTimestamp);
        }
        parcel.writeString(vehicleId);
        parcel.writeString(type);
    }

    public SpotAngelsResponse() {
    }
}
