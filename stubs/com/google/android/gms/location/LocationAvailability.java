// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location;

/** Whether the provider has a fix to give. */
public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
