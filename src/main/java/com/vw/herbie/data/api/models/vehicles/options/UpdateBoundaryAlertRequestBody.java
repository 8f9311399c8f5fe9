/*
 * Holds a boundary alert id and its new enabled flag for a request, in final fields.
 */
package com.vw.herbie.data.api.models.vehicles.options;

public class UpdateBoundaryAlertRequestBody {

    private final String id;
    private final boolean enabled;

    public UpdateBoundaryAlertRequestBody(String id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
