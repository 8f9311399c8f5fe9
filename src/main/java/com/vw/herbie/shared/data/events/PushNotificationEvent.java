/*
 * Carries the integer ID of a push notification, and that ID is the only value written to and read
 * back from a parcel.
 */
package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries the ID of a push notification.
 */
public final class PushNotificationEvent implements Parcelable
{

    /** The ID for the push notification. */
    private final int notificationId;



    /**
     * Any int is accepted, including zero and negative values, because nothing checks the range.
     */
    public PushNotificationEvent(int notificationId)
    {
        this.notificationId = notificationId;
    }



    public int getNotificationId()
    {
        return notificationId;
    }



    protected PushNotificationEvent(Parcel in)
    {
        this.notificationId = in.readInt();
    }



    @Override
    public int describeContents()
    {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The ID is written as one int and the Parcel constructor reads one int back. As a
        // primitive it has no null case to encode.
        dest.writeInt(this.notificationId);
    }

    public static final Parcelable.Creator<PushNotificationEvent> CREATOR = new Parcelable.Creator<PushNotificationEvent>()
    {
        @Override
        public PushNotificationEvent createFromParcel(Parcel source)
        {
            return new PushNotificationEvent(source);
        }



        @Override
        public PushNotificationEvent[] newArray(int size)
        {
            return new PushNotificationEvent[size];
        }
    };
}
