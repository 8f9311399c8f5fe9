/*
 * Pairs a VehicleOperationType with optional metadata and makes the pair Parcelable. An entry with
 * null metadata has no timestamp, so hasTimedOut never reports it. The type travels as its enum
 * ordinal and the metadata as a nested Parcelable, and the Parcel constructor reads them back in
 * that same order.
 */
package com.vw.herbie.shared.data.api.operations;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.util.Validators;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class VehicleOperation implements Parcelable {
    private final VehicleOperationType type;
    private final VehicleOperationMetadata metadata;

    public VehicleOperation(VehicleOperationType type, VehicleOperationMetadata metadata) {
        this.type = type;
        this.metadata = metadata;
    }

    public boolean isStructurallyValid() {
        return type != null && Validators.isValid(metadata);
    }

    public VehicleOperationType getType() {
        return type;
    }

    public VehicleOperationMetadata getMetadata() {
        return metadata;
    }

    /**
     * Returns false when the metadata or its timestamp is null, so such operations never time out.
     * The cutoff is now adjusted by 3 minutes through minus, then checked against the timestamp
     * through isBefore.
     */
    public boolean hasTimedOut(OffsetDateTime now) {
        // Example: with timestamp 10:00:00 and now 10:03:00 the cutoff is exactly 10:00:00, which
        // is not before itself, so the operation is still live; at now 10:03:01 it has timed out.
        return metadata != null && metadata.getTimestamp() !=  null && metadata.getTimestamp().isBefore(now.minus(3L, ChronoUnit.MINUTES));
    }

    @Override
    public String toString() {
        return "VehicleOperation{" +
                "type=" + type +
                ", metadata=" + metadata +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal ties the parcel format to the enum's declaration order, so reordering or
        // inserting VehicleOperationType constants changes what previously written parcels decode
        // to.
        dest.writeInt(this.type.ordinal());
        dest.writeParcelable(this.metadata, flags);
    }

    protected VehicleOperation(Parcel in) {
        int tmpType = in.readInt();
        this.type = VehicleOperationType.values()[tmpType];
        this.metadata = in.readParcelable(VehicleOperationMetadata.class.getClassLoader());
    }

    public static final Parcelable.Creator<VehicleOperation> CREATOR = new Parcelable.Creator<VehicleOperation>() {
        @Override
        public VehicleOperation createFromParcel(Parcel source) {
            return new VehicleOperation(source);
        }

        @Override
        public VehicleOperation[] newArray(int size) {
            return new VehicleOperation[size];
        }
    };
}
