/*
 * Holds an optional secondary error code and message and is parcelable, so it can travel inside
 * ApiError between Android components.
 */
package com.vw.herbie.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class DebugError implements Parcelable, Validatable {

    private Long code;
    private String message;

    @Override
    public boolean isValid() {
        // An instance is valid when it has a code or a non-blank message; one with neither is
        // invalid.
        return code != null || Validators.isNotBlank(message);
    }

    public Long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null code survive the round trip, and the Parcel constructor must read
        // code then message in this same order.
        dest.writeValue(this.code);
        dest.writeString(this.message);
    }

    public DebugError() {
    }

    protected DebugError(Parcel in) {
        this.code = (Long) in.readValue(Long.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Creator<DebugError> CREATOR = new Creator<DebugError>() {
        @Override
        public DebugError createFromParcel(Parcel source) {
            return new DebugError(source);
        }

        @Override
        public DebugError[] newArray(int size) {
            return new DebugError[size];
        }
    };
}
