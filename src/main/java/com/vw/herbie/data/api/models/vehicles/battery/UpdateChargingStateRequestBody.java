/*
 * Request body carrying one boolean, fixed at construction and exposed by no getter, for updating
 * a charging state.
 */
package com.vw.herbie.data.api.models.vehicles.battery;

public final class UpdateChargingStateRequestBody {

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private final boolean active;

    public UpdateChargingStateRequestBody(boolean active) {
        this.active = active;
    }

}
