/*
 * Holds a notification's title and body text. It is valid only when both are non-blank, and it
 * round-trips through a Parcel as two strings, title first.
 */
package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

import static com.vw.herbie.shared.util.Validators.isNotBlank;

public class Messaging implements Parcelable, Validatable {
    private String title;
    private String body;

    /**
     * NotificationPayload.withMessaging builds instances through this constructor.
     */
    public Messaging(String title, String body) {
        this.title = title;
        this.body = body;
    }

    @Override
    public boolean isValid() {
        // A blank title alone is enough to make the messaging invalid, even when the body is
        // filled in.
        return isNotBlank(title)
                && isNotBlank(body);
    }

    // region Getters
    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
    // endregion

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written before body, and the Parcel constructor must read them in that same
        // order.
        dest.writeString(this.title);
        dest.writeString(this.body);
    }

    /**
     * A no-argument constructor is kept alongside the two-string one, leaving both fields null.
     */
    public Messaging() {
    }

    protected Messaging(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild Messaging objects from a Parcel and to allocate arrays of
     * them.
     */
    public static final Creator<Messaging> CREATOR = new Creator<Messaging>() {
        @Override
        public Messaging createFromParcel(Parcel source) {
            return new Messaging(source);
        }

        @Override
        public Messaging[] newArray(int size) {
            return new Messaging[size];
        }
    };
    // endregion
}
