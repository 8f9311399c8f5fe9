/*
 * Overall service states of a vehicle; HealthReport writes their ordinals into parcels.
 */
package com.vw.herbie.data.api.models.vehicles.health;

public enum VehicleServiceStatus {
    OK,
    APPROACHING_MAINTENANCE_MILESTONE,
    MISSED_MAINTENANCE_MILESTONE,
    COMPONENT_MAINTENANCE_NEEDED,
    COMPONENT_REPAIRS_NEEDED
}
