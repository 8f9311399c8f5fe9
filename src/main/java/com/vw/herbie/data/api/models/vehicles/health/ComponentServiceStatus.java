/*
 * Service states of a single component; Component writes their ordinals into parcels.
 */
package com.vw.herbie.data.api.models.vehicles.health;

public enum ComponentServiceStatus {
    OK,
    MAINTENANCE_NEEDED,
    REPAIR_NEEDED,
    URGENT_REPAIR_NEEDED
}
