/*
 * Distinguishes a full vehicle image from an image showing only the lights switched on.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

public enum VehicleImageType {
    FULL_VEHICLE_IMAGE,
    LIGHTS_ON_ONLY_VEHICLE_IMAGE,
}
