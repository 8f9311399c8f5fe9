/*
 * Holds the map-relevant parts of a VehicleStatus, namely location, address and status timestamp,
 * in final fields. Instances come only from fromVehicleStatus, so every one has a non-null
 * location, while address and timestamp are taken as they are and may be null.
 */
package com.vw.herbie.ui.navigation;

import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;

import org.threeten.bp.OffsetDateTime;

public final class VehiclePosition {

    /**
     * Returns null for a null status or one without a vehicle location; the presenter treats that
     * as no known vehicle position and clears its vehicle marker.
     */
    public static VehiclePosition fromVehicleStatus(final VehicleStatus status) {
        if (status == null) {
            return null;
        }

        final Location vehicleLocation = status.getVehicleLocation();
        if (vehicleLocation == null) {
            return null;
        }

        final Address vehicleAddress = status.getVehicleAddress();
        final OffsetDateTime timestamp = status.getTimestamp();

        return new VehiclePosition(vehicleLocation, vehicleAddress, timestamp);
    }

    private final Location location;
    private final Address address;
    private final OffsetDateTime timestamp;

    private VehiclePosition(final Location location, final Address address, final OffsetDateTime timestamp) {
        this.location = location;
        this.address = address;
        this.timestamp = timestamp;
    }

    public Location getLocation() {
        return location;
    }

    public Address getAddress() {
        return address;
    }

    public OffsetDateTime getTimestamp() {
        return timestamp;
    }

}
