/*
 * Immutable event carrying one VehicleOptions instance, fixed at construction and exposed through
 * getOptions.
 */
package com.vw.herbie.data.events;

import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;

public final class VehicleOptionsEvent {
    private final VehicleOptions options;

    public VehicleOptionsEvent(VehicleOptions options) {
        this.options = options;
    }

    public VehicleOptions getOptions() {
        return options;
    }
}
