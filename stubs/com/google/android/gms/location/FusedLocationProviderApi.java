// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** The fused location provider. Every call needs a connected client. */
public interface FusedLocationProviderApi {
    /** The current fix, or null when there is none. */
    Location getLastLocation(GoogleApiClient client);

    LocationAvailability getLocationAvailability(GoogleApiClient client);

    /** Updates go to the callback on the given looper until removed or the client disconnects. */
    PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationCallback callback, Looper looper);

    PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationCallback callback);
}
