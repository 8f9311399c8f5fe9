/*
 * Request body built from a SavedDestination by copying its id and name at construction; neither
 * field has a getter.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

public final class ResubmitSavedDestinationRequestBody {

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private final String name;
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    private final String id;

    public ResubmitSavedDestinationRequestBody(SavedDestination savedDestination) {
        this.id = savedDestination.getId();
        this.name = savedDestination.getName();
    }

}
