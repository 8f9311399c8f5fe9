// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location;

/**
 * What a caller asks of location updates. The fused source here has one fix to give, so only the
 * number of updates changes what it does; priority and interval are accepted as the app sets them.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int numUpdates = Integer.MAX_VALUE;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        // Zero or negative counts are stored as given here, while Play services throws
        // IllegalArgumentException for them.
        this.numUpdates = numUpdates;
        return this;
    }
}
