/*
 * Holds the single enabled flag for an unplugged climate control request.
 */
package com.vw.herbie.data.api.models.vehicles.options;

public final class UpdateUnpluggedClimateControlRequestBody {

    private final boolean enabled;

    public UpdateUnpluggedClimateControlRequestBody(boolean enabled) {
        this.enabled = enabled;
    }
}
