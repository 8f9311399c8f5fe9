// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class PlaceAutocomplete {
    private static final int ERROR = 13;

    private PlaceAutocomplete() {
    }

    /** The Status an autocomplete screen put in its result (extra "status"), or an error status when none. */
    public static Status getStatus(Context context, Intent intent) {
        Status status = null;
        if (intent != null) {
            Object extra = intent.getParcelableExtra("status");
            if (extra instanceof Status) status = (Status) extra;
        }
        return status != null ? status : new Status(ERROR, "the result carries no status");
    }
}
