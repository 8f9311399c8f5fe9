/*
 * Immutable event carrying a list of saved destinations.
 */
package com.vw.herbie.data.events;

import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;

import java.util.List;

public final class SavedDestinationsEvent {
    private final List<SavedDestination> savedDestinations;

    public SavedDestinationsEvent(List<SavedDestination> savedDestinations) {
        // Keeps the caller's list reference as given, so later changes to that list show through
        // getSavedDestinations.
        this.savedDestinations = savedDestinations;
    }

    public List<SavedDestination> getSavedDestinations() {
        return savedDestinations;
    }
}
