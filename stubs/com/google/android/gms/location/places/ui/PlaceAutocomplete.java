// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class PlaceAutocomplete {
    private static final int ERROR = 13;

    private PlaceAutocomplete() {
    }

    /**
     * The status of an autocomplete screen's failed result. The app's own autocomplete screen puts no
     * status in its results, so this is an error status.
     */
    public static Status getStatus(Context context, Intent intent) {
        return new Status(ERROR);
    }
}
