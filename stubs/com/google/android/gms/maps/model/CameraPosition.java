// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps.model;

/** Where the map's camera looks. */
public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
