// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The fused location provider of this host: the device's position is the system property
 * herbie.location ("lat,lng", e.g. "37.42,-122.08"), read at each call; unset means
 * no fix. A request delivers the availability and then that fix once, on the request's looper.
 */
final class FusedLocationSource implements FusedLocationProviderApi {
    static final String LOCATION_PROPERTY = "herbie.location";

    private final Map<LocationCallback, Registration> registrations = new HashMap<>();

    private static final class Registration {
        final GoogleApiClient client;
        final LocationRequest request;
        int delivered;

        Registration(GoogleApiClient client, LocationRequest request) {
            this.client = client;
            this.request = request;
        }
    }

    @Override
    public Location getLastLocation(GoogleApiClient client) {
        // The client is ignored and the property is read at once, whereas Play services throws
        // IllegalStateException when the client is not connected.
        return readLocation();
    }

    @Override
    public LocationAvailability getLocationAvailability(GoogleApiClient client) {
        return new LocationAvailability(readLocation() != null);
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            final LocationCallback callback, Looper looper) {
        // A client that is not connected is accepted here, where Play services throws
        // IllegalStateException; its update is only dropped later, when deliver finds the client
        // disconnected.
        final Registration registration = new Registration(client, request);
        synchronized (registrations) {
            registrations.put(callback, registration);
        }
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                deliver(callback, registration);
            }
        });
        return done();
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationCallback callback) {
        synchronized (registrations) {
            registrations.remove(callback);
        }
        return done();
    }

    private void deliver(LocationCallback callback, Registration registration) {
        if (!isCurrent(callback, registration)) return;
        Location location = readLocation();
        callback.onLocationAvailability(new LocationAvailability(location != null));
        if (location == null || !isCurrent(callback, registration)) return;
        registration.delivered++;
        if (registration.delivered >= registration.request.numUpdates) {
            synchronized (registrations) {
                if (registrations.get(callback) == registration) registrations.remove(callback);
            }
        }
        callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
    }

    private boolean isCurrent(LocationCallback callback, Registration registration) {
        synchronized (registrations) {
            if (registrations.get(callback) != registration) return false;
            if (!registration.client.isConnected()) {
                registrations.remove(callback); // a disconnected client's updates end
                return false;
            }
            return true;
        }
    }

    /** The fix from herbie.location ("lat,lng"), or null when it is unset. */
    static Location readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) return null;
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private static PendingResult<Status> done() {
        return new PendingResult<Status>() {
            @Override
            protected Status produce() {
                return new Status(0);
            }
        };
    }
}
