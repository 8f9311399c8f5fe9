// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

/**
 * Not part of the Play services API: lets this stand-in's com.google.android.gms.maps classes
 * create markers and read the state the model classes keep to themselves.
 */
public final class MapModelAccess {
    private static final float DEFAULT_MARKER_WIDTH_DP = 27f;
    private static final float DEFAULT_MARKER_HEIGHT_DP = 43f;

    private MapModelAccess() {
    }

    public static Marker newMarker(String id, MarkerOptions options, Runnable onRemove) {
        return new Marker(id, options, onRemove);
    }

    public static float anchorU(Marker marker) {
        return marker.options.anchorU;
    }

    public static float anchorV(Marker marker) {
        return marker.options.anchorV;
    }

    /** Width and height in pixels of the marker's image (the default pin's size when it has none). */
    public static int[] iconSize(Marker marker, Resources resources) {
        BitmapDescriptor icon = marker.options.icon;
        if (icon != null && icon.bitmap != null) {
            return new int[] {icon.bitmap.getWidth(), icon.bitmap.getHeight()};
        }
        if (icon != null && icon.resourceId != 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeResource(resources, icon.resourceId, bounds);
            } catch (RuntimeException e) {
                bounds.outWidth = 0;
            }
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                return new int[] {bounds.outWidth, bounds.outHeight};
            }
        }
        float density = resources.getDisplayMetrics().density;
        return new int[] {Math.round(DEFAULT_MARKER_WIDTH_DP * density), Math.round(DEFAULT_MARKER_HEIGHT_DP * density)};
    }
}
