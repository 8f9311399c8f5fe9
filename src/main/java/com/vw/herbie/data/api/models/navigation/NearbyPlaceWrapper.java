/*
 * Wraps the "results" list of a nearby-place response and turns it into place ids or
 * NearbyPlaceData entries, one per result, in response order.
 */
package com.vw.herbie.data.api.models.navigation;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.NearbyPlaceData;

import java.util.ArrayList;
import java.util.List;

import static com.vw.herbie.shared.util.Validators.allNonNullAndValid;

public class NearbyPlaceWrapper implements Validatable {
	@SerializedName(value = "results")
	private List<NearbyPlace> nearbyPlaceResults;

	public List<String> getPlaceIdsOfNearbyPlaces() {
		List<String> placeIds = new ArrayList<>();

		// Call only after isValid has returned true; the loop dereferences the list with no null
		// check, and an id that is blank but non-null is added as null.
		for (NearbyPlace nearbyPlace : nearbyPlaceResults) {
			placeIds.add(nearbyPlace.getPlaceId());
		}

		return placeIds;
	}

	public List<NearbyPlaceData> getListOfNearbyPlaces() {
		List<NearbyPlaceData> nearbyPlaces = new ArrayList<>();

		for (NearbyPlace nearbyPlace : nearbyPlaceResults) {
			// Arguments go in the order id then name, the reverse of NearbyPlace's own
			// constructor.
			nearbyPlaces.add(new NearbyPlaceData(nearbyPlace.getPlaceId(), nearbyPlace.getName()));
		}

		return nearbyPlaces;
	}

	@Override
	public boolean isValid() {
		// The list must pass allNonNullAndValid and also hold at least one result, so an empty
		// "results" array is invalid.
		return allNonNullAndValid(nearbyPlaceResults)
				&& !nearbyPlaceResults.isEmpty();
	}
}
