/*
 * Models an error the API returns: a primary code and message plus an optional DebugError with
 * secondary details. It is validated as one unit, formats its contents into a multi-line debug
 * string, classifies certain codes as user- or vehicle-session failures, and is parcelable
 * together with its nested DebugError.
 */
package com.vw.herbie.data.api.models.errors;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.data.api.models.DebugError;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.util.Validators;

public class ApiError implements Parcelable, Validatable, NetworkingError {

    private Long code;
    private String message;
    private DebugError debugError;

    @Override
    public boolean isValid() {
        // Needs a code and a non-blank message; a missing debugError is accepted, but a present
        // one must be valid itself.
        return code != null
                && Validators.isNotBlank(message)
                && Validators.isNullOrValid(debugError);
    }

    @Override
    public String getDebugInfoString() {
        // For example, code 5 with a debug error holding only message "x" yields "Error type:
        // API.\nPrimary error code: 5\nDebug error message: x".
        String stringToReturn = "Error type: API.";

        stringToReturn += "\nPrimary error code: " + code;

        if (debugError != null) {
            Long secondaryErrorCode = debugError.getCode();
            if (secondaryErrorCode != null) {
                stringToReturn += "\nDebug error code: " + secondaryErrorCode;
            }

            String secondaryErrorMessage = debugError.getMessage();
            if (secondaryErrorMessage != null) {
                stringToReturn += "\nDebug error message: " + secondaryErrorMessage;
            }
        }

        return stringToReturn;
    }

    public boolean indicatesUserSessionIsInvalid() {
        // code is unboxed for the comparison, so call this, isVehicle check and getCode only when
        // code is non-null, as isValid ensures.
        return code == 84910000
                || code == 84910010;
    }

    public boolean indicatesVehicleSessionIsInvalid() {
        return code == 84910210
                || code == 84910220;
    }

    // METHODS: GETTERS

    public long getCode() {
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
        // The write order here must match the read order in the Parcel constructor;
        // writeParcelable also records a null debugError.
        dest.writeValue(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.debugError, flags);
    }

    public ApiError() {
    }

    protected ApiError(Parcel in) {
        this.code = (Long) in.readValue(Long.class.getClassLoader());
        this.message = in.readString();
        // The DebugError class loader is passed so that the nested object's CREATOR can be found.
        this.debugError = in.readParcelable(DebugError.class.getClassLoader());
    }

    public static final Parcelable.Creator<ApiError> CREATOR = new Parcelable.Creator<ApiError>() {
        @Override
        public ApiError createFromParcel(Parcel source) {
            return new ApiError(source);
        }

        @Override
        public ApiError[] newArray(int size) {
            return new ApiError[size];
        }
    };
}
