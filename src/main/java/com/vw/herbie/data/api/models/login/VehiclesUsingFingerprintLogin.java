/*
 * Keeps an ordered list of PinWrapper entries and finds entries by VIN with a linear scan. Entries
 * are only ever added, never removed, and the list is written and read as a typed list through
 * PinWrapper.CREATOR, so it can be saved or passed between components.
 */
package com.vw.herbie.data.api.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VehiclesUsingFingerprintLogin implements Parcelable {

    private final List<PinWrapper> pinWrappers;

    public VehiclesUsingFingerprintLogin() {
        this.pinWrappers = new ArrayList<>();
    }

    public void addNewPinWrapper(final PinWrapper pinWrapper) {
        // Nothing checks for an existing VIN, so adding the same VIN twice keeps both entries, and
        // lookups then return the earlier one.
        pinWrappers.add(pinWrapper);
    }

    public boolean isVinUsingFingerprintSaved(final String vin) {
        // The empty check only short-circuits; the loop would return false for an empty list
        // anyway.
        if (pinWrappers.isEmpty()) {
            return false;
        }

        for (PinWrapper pinWrapper : pinWrappers) {
            // equals is called on the stored VIN, so a stored null VIN throws
            // NullPointerException, while a null argument simply matches nothing.
            if (pinWrapper.getVehicleVin().equals(vin)) {
                return true;
            }
        }

        return false;
    }

    public PinWrapper getPinWrapperForVinUsingFingerprint(final String vin) {
        if (pinWrappers.isEmpty()) {
            return null;
        }

        for (PinWrapper pinWrapper : pinWrappers) {
            // The first match in insertion order wins; null comes back when no entry has this VIN.
            if (pinWrapper.getVehicleVin().equals(vin)) {
                return pinWrapper;
            }
        }

        return null;
    }

    protected VehiclesUsingFingerprintLogin(Parcel in) {
        // createTypedArrayList rebuilds each entry with PinWrapper.CREATOR, the counterpart of
        // writeTypedList in writeToParcel.
        pinWrappers = in.createTypedArrayList(PinWrapper.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pinWrappers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VehiclesUsingFingerprintLogin> CREATOR = new Creator<VehiclesUsingFingerprintLogin>() {
        @Override
        public VehiclesUsingFingerprintLogin createFromParcel(Parcel in) {
            return new VehiclesUsingFingerprintLogin(in);
        }

        @Override
        public VehiclesUsingFingerprintLogin[] newArray(int size) {
            return new VehiclesUsingFingerprintLogin[size];
        }
    };
}
