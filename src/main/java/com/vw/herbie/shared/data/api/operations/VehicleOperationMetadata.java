/*
 * Holds the timestamp, transaction id and command that describe one request behind a
 * VehicleOperation, and moves them through a Parcel. Only the timestamp has a setter here. The
 * container matches removals and running checks on the transaction id, and
 * VehicleOperation.hasTimedOut reads the timestamp.
 */
package com.vw.herbie.shared.data.api.operations;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.util.ThreeTenParcels;
import com.vw.herbie.shared.util.Validators;
import com.vw.herbie.shared.data.Validatable;

import org.threeten.bp.OffsetDateTime;

public class VehicleOperationMetadata implements Parcelable, Validatable {
    private OffsetDateTime timestamp;
    private String transactionId;
    private String command;

    public VehicleOperationMetadata() {
    }

    @Override
    public boolean isValid() {
        // The timestamp is not checked here, so metadata that passes may still carry a null
        // timestamp, and an operation holding it then never times out.
        return Validators.isNotBlank(transactionId) && Validators.isNotBlank(command);
    }

    public OffsetDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(OffsetDateTime timestamp) {
        this.timestamp = timestamp;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        return "VehicleOperationMetadata{" +
                "timestamp=" + timestamp +
                ", transactionId='" + transactionId + '\'' +
                ", command='" + command + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as timestamp, then transaction id, then command. The Parcel
        // constructor must read them in that same order, since a Parcel carries no field names.
        ThreeTenParcels.writeDateTime(this.timestamp, dest);
        dest.writeString(this.transactionId);
        dest.writeString(this.command);
    }

    protected VehicleOperationMetadata(Parcel in) {
        this.timestamp = ThreeTenParcels.readDateTime(in);
        this.transactionId = in.readString();
        this.command = in.readString();
    }

    public static final Parcelable.Creator<VehicleOperationMetadata> CREATOR = new Parcelable.Creator<VehicleOperationMetadata>() {
        @Override
        public VehicleOperationMetadata createFromParcel(Parcel source) {
            return new VehicleOperationMetadata(source);
        }

        @Override
        public VehicleOperationMetadata[] newArray(int size) {
            return new VehicleOperationMetadata[size];
        }
    };
}
