package com.vw.herbie.data.api.models.status.exterior;

/**
 * Request body for updating the horn and lights states
 */
@SuppressWarnings("WeakerAccess")
public final class UpdateHornAndLightsStatesRequestBody {

    /**
     * The field names horn and lights are the JSON keys; both flags always go out together in one
     * request.
     */
    private final boolean horn;
    private final boolean lights;

    /**
     * Argument order is horn, then lights; swapping them compiles without error but sends the
     * wrong request.
     */
    public UpdateHornAndLightsStatesRequestBody(boolean canActivateHorn,
            boolean canActivateLights) {
        this.horn = canActivateHorn;
        this.lights = canActivateLights;
    }
}
