// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api GEO_DATA_API = new Api();

    /** Answers from the Places web service at the system property herbie.places.url. */
    public static final GeoDataApi GeoDataApi = new PlacesWebSource();

    private Places() {
    }
}
