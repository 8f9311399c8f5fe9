/*
 * Carries a security PIN, which may be null, as a PIN_UPDATE event. The PIN string is the only
 * value written to and read back from a parcel.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Indicates that the security pin has changed; may be <code>null</code>.
 */
public final class PinUpdateEvent extends BaseEvent implements Parcelable
{

    private final String pin;



    public String getPin()
    {
        return pin;
    }



    @Override
    public EventType getEventType()
    {
        return EventType.PIN_UPDATE;
    }



    @Override
    public int describeContents()
    {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.pin);
    }



    /**
     * The only constructor here reads from a parcel and is used by CREATOR, so pin is whatever
     * string the sender wrote, null included.
     */
    private PinUpdateEvent(Parcel in)
    {
        this.pin = in.readString();
    }



    public static final Parcelable.Creator<PinUpdateEvent> CREATOR = new Parcelable.Creator<PinUpdateEvent>()
    {
        public PinUpdateEvent createFromParcel(Parcel source)
        {
            return new PinUpdateEvent(source);
        }



        public PinUpdateEvent[] newArray(int size)
        {
            return new PinUpdateEvent[size];
        }
    };
}
