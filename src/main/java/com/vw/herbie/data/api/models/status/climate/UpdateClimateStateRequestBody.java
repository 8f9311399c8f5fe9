/*
 * Immutable payload that pairs an on/off flag with a target temperature; the constructor stores
 * its canActivate argument as active.
 */
package com.vw.herbie.data.api.models.status.climate;

/**
 * Request body for updating the climate state
 */
public class UpdateClimateStateRequestBody {

    private final boolean active;
    private final int targetTemperature;

    public UpdateClimateStateRequestBody(boolean canActivate, int targetTemperature) {
        this.active = canActivate;
        this.targetTemperature = targetTemperature;
    }
}
