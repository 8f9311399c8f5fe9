/*
 * Carries a vehicle id and its PIN as the two fields of a request body.
 */
package com.vw.herbie.data.api.models.login;

public class AddVehicleRequestBody {

    private final String id;
    private final String pin;

    public AddVehicleRequestBody(final String id, final String pin) {
        this.id = id;
        this.pin = pin;
    }
}
