/*
 * Wraps a VehicleStatus so it can be passed in a parcel, with the status nested as its own
 * parcelable.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.api.models.status.VehicleStatus;

public final class VehicleStatusEvent implements Parcelable
{

    private final VehicleStatus status;



    public VehicleStatusEvent(VehicleStatus status)
    {
        this.status = status;
    }



    @Override
    public String toString()
    {
        // Delegates to the status, so an event holding a null status throws NullPointerException
        // here.
        return status.toString();
    }



    public VehicleStatus getStatus()
    {
        return status;
    }



    @Override
    public int describeContents()
    {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.status, flags);
    }



    protected VehicleStatusEvent(Parcel in)
    {
        // Reads the nested status with the class loader of VehicleStatus so the parcel can create
        // that type. This must mirror the single writeParcelable call.
        this.status = in.readParcelable(VehicleStatus.class.getClassLoader());
    }



    public static final Parcelable.Creator<VehicleStatusEvent> CREATOR = new Parcelable.Creator<VehicleStatusEvent>()
    {
        @Override
        public VehicleStatusEvent createFromParcel(Parcel source)
        {
            return new VehicleStatusEvent(source);
        }



        @Override
        public VehicleStatusEvent[] newArray(int size)
        {
            return new VehicleStatusEvent[size];
        }
    };
}
