/*
 * Holds a title, a body and an optional location as an immutable message that Android components
 * can pass to each other as a Parcelable.
 */
package com.vw.herbie.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.api.models.Location;

public final class AppWideMessage implements Parcelable {
    private final String title;
    private final String body;
    private final Location location;

    public AppWideMessage(final String title, final String body, final Location location) {
        this.title = title;
        this.body = body;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public String toString() {
        // Formats as "title: body", e.g. "Update: Ready" for title "Update" and body "Ready"; the
        // location is left out.
        return String.format("%s: %s", title, body);
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The write order title, body, location must match the read order in the Parcel
        // constructor.
        out.writeString(title);
        out.writeString(body);
        out.writeParcelable(location, flags);
    }

    public static final Parcelable.Creator<AppWideMessage> CREATOR = new Parcelable.Creator<AppWideMessage>() {
        public AppWideMessage createFromParcel(final Parcel in) {
            return new AppWideMessage(in);
        }

        public AppWideMessage[] newArray(final int size) {
            return new AppWideMessage[size];
        }
    };

    protected AppWideMessage(final Parcel in) {
        title = in.readString();
        body = in.readString();
        // Uses Location's class loader so the nested Parcelable can be rebuilt.
        location = in.readParcelable(Location.class.getClassLoader());
    }
}
