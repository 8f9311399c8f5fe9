// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera change made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera:
 * the new target, and the new zoom level or null to keep it.
 */
public final class CameraUpdate {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom == null ? null : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
