// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps.model;

/** Not part of the Play services API: lets this stand-in's GoogleMap create markers. */
public final class MapModelAccess {
    private MapModelAccess() {
    }

    public static Marker newMarker(String id, MarkerOptions options, Runnable onRemove) {
        return new Marker(id, options.position, onRemove);
    }
}
