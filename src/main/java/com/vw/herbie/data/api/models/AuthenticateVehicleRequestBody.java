/*
 * Holds a PIN as the only field of a request body.
 */
package com.vw.herbie.data.api.models;

public class AuthenticateVehicleRequestBody {

    private final String pin;

    public AuthenticateVehicleRequestBody(final String pin) {
        this.pin = pin;
    }
}
