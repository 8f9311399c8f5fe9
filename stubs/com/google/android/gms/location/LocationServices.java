// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();

    /** Answers from the system property herbie.location ("lat,lng"), read at each call. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationSource();

    private LocationServices() {
    }
}
