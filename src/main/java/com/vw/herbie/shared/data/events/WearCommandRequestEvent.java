/*
 * Carries a requested vehicle command, its operation type and vehicle ID, and reports the command
 * category it belongs to. getEventType groups each start and stop pair, and the lock and unlock
 * pair, into one category each. A null or any other type falls to COMMAND_REQUEST_UNKNOWN. In a
 * parcel the type travels as its enum ordinal, with -1 standing for null.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.api.operations.VehicleOperationType;

/**
 * Indicates that a command has been requested.
 */
public final class WearCommandRequestEvent extends BaseEvent implements Parcelable
{

    private final VehicleOperationType operationType;

    private final String vehicleId;



    @Override
    public EventType getEventType()
    {
        if (operationType == null)
        {
            return EventType.COMMAND_REQUEST_UNKNOWN;
        }

        // Example: STOP_CLIMATE falls through to the START_CLIMATE case and returns
        // COMMAND_REQUEST_CLIMATE.
        switch (operationType)
        {
            case START_CHARGE:
            case STOP_CHARGE:
                return EventType.COMMAND_REQUEST_CHARGE;
            case START_CLIMATE:
            case STOP_CLIMATE:
                return EventType.COMMAND_REQUEST_CLIMATE;
            case LOCK_DOORS:
            case UNLOCK_DOORS:
                return EventType.COMMAND_REQUEST_SECURITY;
            default:
                return EventType.COMMAND_REQUEST_UNKNOWN;
        }
    }



    public String getVehicleId()
    {
        return vehicleId;
    }



    /** Retrieves the requested operation type. May return <code>null</code>. */
    public VehicleOperationType getOperationType()
    {
        return operationType;
    }



    @Override
    public int describeContents()
    {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes -1 for a null type and the ordinal otherwise. Sender and receiver must share the
        // same constant order in VehicleOperationType, because reordering it changes which type is
        // decoded.
        dest.writeInt(this.operationType == null ? -1 : this.operationType.ordinal());
        dest.writeString(this.vehicleId);
    }



    private WearCommandRequestEvent(Parcel in)
    {
        int tmpOperationType = in.readInt();
        // Reverses the encoding: -1 becomes null, and any other number indexes values().
        this.operationType = tmpOperationType == -1 ? null : VehicleOperationType.values()[tmpOperationType];
        this.vehicleId = in.readString();
    }



    public static final Parcelable.Creator<WearCommandRequestEvent> CREATOR = new Parcelable.Creator<WearCommandRequestEvent>()
    {
        public WearCommandRequestEvent createFromParcel(Parcel source)
        {
            return new WearCommandRequestEvent(source);
        }



        public WearCommandRequestEvent[] newArray(int size)
        {
            return new WearCommandRequestEvent[size];
        }
    };
}
