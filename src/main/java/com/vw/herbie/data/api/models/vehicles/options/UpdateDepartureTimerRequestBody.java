/*
 * Holds a departure timer's integer id and its new enabled flag for a request, set once.
 */
package com.vw.herbie.data.api.models.vehicles.options;

public class UpdateDepartureTimerRequestBody {

    private final int id;
    private final boolean enabled;

    public UpdateDepartureTimerRequestBody(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
