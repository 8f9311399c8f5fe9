/*
 * Sync states of a saved destination; SavedDestination writes their ordinals into a parcel.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

public enum SyncStatus {
    PENDING,
    SUCCESS,
    FAILURE
}
