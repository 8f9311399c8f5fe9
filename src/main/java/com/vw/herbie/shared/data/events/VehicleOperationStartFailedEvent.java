/*
 * Signals that a vehicle operation failed to start. It carries no data, so only the event's type
 * tells the receiver anything.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleOperationStartFailedEvent implements Parcelable
{

    public VehicleOperationStartFailedEvent()
    {
    }



    @Override
    public int describeContents()
    {
        return 0;
    }



    /**
     * Writes nothing, and the Parcel constructor likewise reads nothing, so any values that follow
     * in a shared parcel stay aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }



    public VehicleOperationStartFailedEvent(Parcel in)
    {
    }



    public static final Parcelable.Creator<VehicleOperationStartFailedEvent> CREATOR = new Parcelable.Creator<VehicleOperationStartFailedEvent>()
    {
        @Override
        public VehicleOperationStartFailedEvent createFromParcel(Parcel source)
        {
            return new VehicleOperationStartFailedEvent(source);
        }



        @Override
        public VehicleOperationStartFailedEvent[] newArray(int size)
        {
            return new VehicleOperationStartFailedEvent[size];
        }
    };
}
