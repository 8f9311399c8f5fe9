/*
 * Names the features a vehicle reports, as held in BaseVehicle's vehicleFeatures list.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

public enum VehicleFeature {
    DOOR_LOCK,
    FUEL,
    BATTERY,
    CLIMATE,
    NAVIGATION,
}
