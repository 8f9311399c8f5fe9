// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera change made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera.
 * Fitting bounds uses the Web Mercator projection with 256 dp tiles, as the map draws.
 */
public final class CameraUpdate {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    private CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    static CameraUpdate to(LatLng target, Float zoom) {
        return new CameraUpdate(target, zoom, null, 0, 0, 0);
    }

    static CameraUpdate fit(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(null, null, bounds, width, height, padding);
    }

    /** The camera after this change, on a map of the given size in pixels. */
    CameraPosition applyTo(CameraPosition current, int mapWidth, int mapHeight, float density) {
        if (bounds == null) {
            float newZoom = zoom != null ? clampZoom(zoom) : current.zoom;
            return new CameraPosition(target, newZoom, current.tilt, current.bearing);
        }
        int w = width > 0 ? width : mapWidth;
        int h = height > 0 ? height : mapHeight;
        if (w <= 0 || h <= 0) {
            throw new IllegalStateException(
                    "Map size can't be 0: the map view has not been laid out yet, so bounds can't be fitted.");
        }
        double availableWidthDp = (w - 2.0 * padding) / density;
        double availableHeightDp = (h - 2.0 * padding) / density;
        if (availableWidthDp <= 0 || availableHeightDp <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double lngFraction = eastwardDegrees(bounds.southwest.longitude, bounds.northeast.longitude) / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomForWidth = lngFraction > 0 ? log2(availableWidthDp / (256.0 * lngFraction)) : MAX_ZOOM;
        double zoomForHeight = latFraction > 0 ? log2(availableHeightDp / (256.0 * latFraction)) : MAX_ZOOM;
        float fitted = clampZoom((float) Math.min(zoomForWidth, zoomForHeight));
        return new CameraPosition(bounds.getCenter(), fitted, 0f, 0f);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Web Mercator y (radians) of a latitude, limited to the square map's edges. */
    static double mercatorY(double latitude) {
        double limited = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(limited));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double eastwardDegrees(double west, double east) {
        return west <= east ? east - west : east - west + 360.0;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
