/*
 * Holds a list of NewDestination candidates and passes it between Android components as a
 * Parcelable. The list is fixed at construction and returned unchanged by its getter. In the
 * parcel it is stored as a typed list.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MultiplePossibleDestination implements Parcelable {

    private final List<NewDestination> destinationList;

    public MultiplePossibleDestination(List<NewDestination> destinationList) {
        this.destinationList = destinationList;
    }

    public List<NewDestination> getDestinationList() {
        return destinationList;
    }

    protected MultiplePossibleDestination(Parcel in) {
        // Reads the list back through NewDestination.CREATOR, which must match the element type
        // written by writeTypedList in writeToParcel.
        destinationList = in.createTypedArrayList(NewDestination.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(destinationList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultiplePossibleDestination> CREATOR = new Creator<MultiplePossibleDestination>() {
        @Override
        public MultiplePossibleDestination createFromParcel(Parcel in) {
            return new MultiplePossibleDestination(in);
        }

        @Override
        public MultiplePossibleDestination[] newArray(int size) {
            return new MultiplePossibleDestination[size];
        }
    };


}
