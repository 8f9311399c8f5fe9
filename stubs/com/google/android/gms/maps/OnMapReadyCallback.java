// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps;

/** Hears when a MapView's map is ready to use (see MapView.getMapAsync). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
