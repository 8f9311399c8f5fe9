/*
 * Wraps the single "result" object of a place-details response and forwards name, address and
 * location lookups to the contained PlaceDetails.
 */
package com.vw.herbie.data.api.models.navigation;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;

import static com.vw.herbie.shared.util.Validators.isNonNullAndValid;

public final class PlaceDetailsWrapper implements Validatable {

	@SerializedName(value = "result")
	private PlaceDetails placeDetails;

	/**
	 * Like the other getters, this dereferences placeDetails, so isValid must have returned true
	 * first.
	 */
	public Address getPlaceAddress() {
		return placeDetails.toAddress();
	}

	public String getPlaceName() {
		return placeDetails.getName();
	}

	public Location getPlaceLocation() {
		return placeDetails.getLocation();
	}

	@Override
	public boolean isValid() {
		// Validity rests entirely on the wrapped PlaceDetails being present and valid.
		return isNonNullAndValid(placeDetails);
	}
}
