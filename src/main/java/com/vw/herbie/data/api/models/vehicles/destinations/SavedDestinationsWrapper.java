/*
 * Wraps the list of saved destinations found under the JSON key destinations. It is valid only
 * when Validators.allNonNullAndValid accepts the list. The list is parceled as a typed list
 * rebuilt through SavedDestination.CREATOR.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

import java.util.List;

public final class SavedDestinationsWrapper implements Parcelable, Validatable {

    @SerializedName("destinations")
    private List<SavedDestination> savedDestinations;

    /**
     * Returns the held list itself, so a caller that changes it also changes this wrapper.
     */
    public List<SavedDestination> getSavedDestinations() {
        return savedDestinations;
    }

    @Override
    public boolean isValid() {
        return Validators.allNonNullAndValid(savedDestinations);
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.savedDestinations);
    }

    /**
     * Leaves the list null; in the code here it is set only by the Parcel constructor, and a null
     * list parcels back as null.
     */
    public SavedDestinationsWrapper() {
    }

    protected SavedDestinationsWrapper(Parcel in) {
        this.savedDestinations = in.createTypedArrayList(SavedDestination.CREATOR);
    }

    public static final Parcelable.Creator<SavedDestinationsWrapper> CREATOR = new Parcelable.Creator<SavedDestinationsWrapper>() {
        @Override
        public SavedDestinationsWrapper createFromParcel(Parcel source) {
            return new SavedDestinationsWrapper(source);
        }

        @Override
        public SavedDestinationsWrapper[] newArray(int size) {
            return new SavedDestinationsWrapper[size];
        }
    };
    //endregion

}
