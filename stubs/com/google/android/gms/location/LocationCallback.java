// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location;

/** Receives location updates; override what you need. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
