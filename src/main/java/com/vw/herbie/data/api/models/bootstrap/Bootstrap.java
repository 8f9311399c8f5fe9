/*
 * Holds the single usable flag of a bootstrap response; the instance counts as valid only when the
 * flag was present, and it is parcelable.
 */
package com.vw.herbie.data.api.models.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

public final class Bootstrap implements Parcelable, Validatable {

    private Boolean usable;

    @Override
    public boolean isValid() {
        return usable != null;
    }

    /**
     * Unboxing throws NullPointerException when usable is null, so check isValid first.
     */
    public boolean isUsable() { return usable; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null flag distinct from false across the parcel.
        dest.writeValue(this.usable);
    }

    public Bootstrap() {
    }

    protected Bootstrap(Parcel in) {
        this.usable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Bootstrap> CREATOR = new Parcelable.Creator<Bootstrap>() {
        @Override
        public Bootstrap createFromParcel(Parcel source) {
            return new Bootstrap(source);
        }

        @Override
        public Bootstrap[] newArray(int size) {
            return new Bootstrap[size];
        }
    };
}
