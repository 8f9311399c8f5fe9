/*
 * Carries whether the device is awake as a WAKE event that can be passed in a parcel, with the
 * flag as the only value that is written and read back.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Indicates that the device has become active and/or inactive.
 */
public final class DeviceWakeEvent extends BaseEvent implements Parcelable
{

    private boolean awake;



    @Override
    public EventType getEventType()
    {
        return EventType.WAKE;
    }



    public DeviceWakeEvent(boolean awake)
    {
        this.awake = awake;
    }



    @Override
    public int describeContents()
    {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The flag is encoded as one byte, 1 for awake and 0 otherwise, and the Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.awake ? (byte) 1 : (byte) 0);
    }



    /**
     * The no-argument constructor leaves awake at its default of false.
     */
    public DeviceWakeEvent()
    {
    }



    protected DeviceWakeEvent(Parcel in)
    {
        this.awake = in.readByte() != 0;
    }



    public static final Parcelable.Creator<DeviceWakeEvent> CREATOR = new Parcelable.Creator<DeviceWakeEvent>()
    {
        @Override
        public DeviceWakeEvent createFromParcel(Parcel source)
        {
            return new DeviceWakeEvent(source);
        }



        @Override
        public DeviceWakeEvent[] newArray(int size)
        {
            return new DeviceWakeEvent[size];
        }
    };
}
