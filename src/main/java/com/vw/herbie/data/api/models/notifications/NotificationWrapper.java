/*
 * Pairs a name with a nullable active flag and carries them across a Parcel, encoding the
 * three-state Boolean as a single byte.
 */
package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

public class NotificationWrapper implements Parcelable, Validatable {
    private String name;
    private Boolean active;

    /**
     * The active flag is a Boolean, so null is allowed and kept as a third state distinct from
     * true and false.
     */
    public NotificationWrapper(String name, Boolean active) {
        this.name = name;
        this.active = active;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The encoding is null as 0, true as 1 and false as 2, so the reader can tell "unset"
        // apart from false.
        dest.writeByte(this.active == null ? (byte) 0 : this.active ? (byte) 1 : (byte) 2);
    }

    protected NotificationWrapper(Parcel in) {
        this.name = in.readString();
        byte tmpActive = in.readByte();
        // Byte 0 gives null, 1 gives true, and any other value, such as 2, gives false, matching
        // the writer's encoding.
        this.active = tmpActive == 0 ? null : tmpActive == 1;
    }

    public static final Creator<NotificationWrapper> CREATOR = new Creator<NotificationWrapper>() {
        @Override
        public NotificationWrapper createFromParcel(Parcel source) {
            return new NotificationWrapper(source);
        }

        @Override
        public NotificationWrapper[] newArray(int size) {
            return new NotificationWrapper[size];
        }
    };
}
