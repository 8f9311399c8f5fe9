/*
 * A notification action carrying only a label, which can be sent between components as a
 * Parcelable and is valid when the label passes isNotBlank.
 */
package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class Action implements Parcelable, Validatable {
    private String label;

    @Override
    public boolean isValid() {
        // A null label or one that fails isNotBlank makes the action invalid.
        return Validators.isNotBlank(label);
    }

    // region Getters
    public String getLabel() {
        return label;
    }
    // endregion

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The label is the only field written, and the Parcel constructor reads it back as the
        // single string.
        dest.writeString(this.label);
    }

    public Action() {
    }

    protected Action(Parcel in) {
        this.label = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel via the protected constructor and to
     * allocate typed arrays.
     */
    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel source) {
            return new Action(source);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };
    // endregion
}
