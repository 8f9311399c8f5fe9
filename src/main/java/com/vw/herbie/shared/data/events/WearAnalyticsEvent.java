/*
 * Wraps a string of analytics event data as an ANALYTICS_EVENT, and that string is the only value
 * carried through a parcel.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps analytics event data.
 */
public class WearAnalyticsEvent extends BaseEvent implements Parcelable
{

    private final String eventData;



    public String getEventData()
    {
        return eventData;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes one string, and the Parcel constructor reads exactly one string back.
        dest.writeString(this.eventData);
    }



    /**
     * Instances here come only from a parcel through CREATOR, so eventData is whatever string the
     * sender wrote, possibly null.
     */
    protected WearAnalyticsEvent(Parcel in)
    {
        this.eventData = in.readString();
    }



    public static final Parcelable.Creator<WearAnalyticsEvent> CREATOR = new Parcelable.Creator<WearAnalyticsEvent>()
    {
        @Override
        public WearAnalyticsEvent createFromParcel(Parcel source)
        {
            return new WearAnalyticsEvent(source);
        }



        @Override
        public WearAnalyticsEvent[] newArray(int size)
        {
            return new WearAnalyticsEvent[size];
        }
    };



    @Override
    public EventType getEventType()
    {
        return EventType.ANALYTICS_EVENT;
    }



    @Override
    public int describeContents()
    {
        return 0;
    }
}
