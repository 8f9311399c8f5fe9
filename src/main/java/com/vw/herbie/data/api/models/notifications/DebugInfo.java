/*
 * Diagnostic details for a command: a transaction id, a command name, a status message and a
 * numeric code. The object is valid only when all four are present, and it round-trips through a
 * Parcel in that field order.
 */
package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

import static com.vw.herbie.shared.util.Validators.isNotBlank;

public class DebugInfo implements Parcelable, Validatable {
    private String transactionId;
    private String commandName;
    private String statusMessage;
    private Integer code;

    @Override
    public boolean isValid() {
        // The three strings must pass isNotBlank and the code must be non-null; getCode unboxes
        // the Integer, so call it only after this check passes.
        return isNotBlank(transactionId)
                && isNotBlank(commandName)
                && isNotBlank(statusMessage)
                && code != null;
    }

    // region Getters
    public String getTransactionId() {
        return transactionId;
    }

    public String getCommandName() {
        return commandName;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public int getCode() {
        return code;
    }
    // endregion

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transactionId);
        dest.writeString(this.commandName);
        dest.writeString(this.statusMessage);
        // writeValue is used rather than writeInt so that a null code is kept as null across the
        // parcel.
        dest.writeValue(this.code);
    }

    public DebugInfo() {
    }

    protected DebugInfo(Parcel in) {
        this.transactionId = in.readString();
        this.commandName = in.readString();
        this.statusMessage = in.readString();
        // The read order must match the write order above: three strings, then the boxed code.
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * CREATOR is what Android calls to rebuild a DebugInfo from a Parcel and to allocate arrays of
     * it.
     */
    public static final Creator<DebugInfo> CREATOR = new Creator<DebugInfo>() {
        @Override
        public DebugInfo createFromParcel(Parcel source) {
            return new DebugInfo(source);
        }

        @Override
        public DebugInfo[] newArray(int size) {
            return new DebugInfo[size];
        }
    };
    // endregion
}
