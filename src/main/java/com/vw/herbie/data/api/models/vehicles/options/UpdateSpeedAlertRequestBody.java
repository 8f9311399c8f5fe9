/*
 * Holds the enabled flag and integer speed threshold for a request, fixed at construction.
 */
package com.vw.herbie.data.api.models.vehicles.options;

public class UpdateSpeedAlertRequestBody {

    private final boolean enabled;
    private final int threshold;

    public UpdateSpeedAlertRequestBody(boolean enabled, int threshold) {
        this.enabled = enabled;
        this.threshold = threshold;
    }
}
