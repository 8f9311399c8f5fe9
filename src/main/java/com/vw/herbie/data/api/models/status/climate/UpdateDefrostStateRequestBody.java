package com.vw.herbie.data.api.models.status.climate;

/**
 * Request body for updating the defrost state
 */
public class UpdateDefrostStateRequestBody {

    /**
     * The only field serialized; its name is the JSON key "active".
     */
    private final boolean active;

    public UpdateDefrostStateRequestBody(boolean canActivate) {
        this.active = canActivate;
    }
}
