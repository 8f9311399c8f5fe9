/*
 * Names vehicle makes; BaseVehicle parcels these by ordinal, so their order matters.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

public enum Make {
    VW,
    AUDI,
    UNKNOWN
}
