// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps.model;

/** A marker image, made by BitmapDescriptorFactory; nothing is drawn on this host, so it holds nothing. */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
