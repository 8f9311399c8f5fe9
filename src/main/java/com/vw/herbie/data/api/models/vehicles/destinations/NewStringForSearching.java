/*
 * Wraps a single search string, fixed at construction, so it can be passed between Android
 * components as a Parcelable.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

import android.os.Parcel;
import android.os.Parcelable;

public class NewStringForSearching implements Parcelable {

    private final String searchString;

    public NewStringForSearching(String searchString) {
        this.searchString = searchString;
    }

    public String getSearchString() {
        return searchString;
    }

    protected NewStringForSearching(Parcel in) {
        // The parcel holds only this string, so writeToParcel and this constructor stay one write
        // paired with one read; a null string round-trips as null.
        searchString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewStringForSearching> CREATOR = new Creator<NewStringForSearching>() {
        @Override
        public NewStringForSearching createFromParcel(Parcel in) {
            return new NewStringForSearching(in);
        }

        @Override
        public NewStringForSearching[] newArray(int size) {
            return new NewStringForSearching[size];
        }
    };

}
