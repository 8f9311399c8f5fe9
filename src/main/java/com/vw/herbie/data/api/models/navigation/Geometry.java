/*
 * A place's geometry: a point location plus a Bounds viewport, valid only when both parts are
 * present and valid themselves.
 */
package com.vw.herbie.data.api.models.navigation;

import com.vw.herbie.shared.data.Validatable;

import static com.vw.herbie.shared.util.Validators.isNonNullAndValid;

public class Geometry implements Validatable {
	@SuppressWarnings("WeakerAccess") public LatLng location;
	@SuppressWarnings("WeakerAccess") public Bounds viewport;

	public Geometry(LatLng location, Bounds viewport) {
		this.location = location;
		this.viewport = viewport;
	}

	@Override
	public boolean isValid() {
		// PlaceDetails.getLocation reads location.lat and location.lng directly, so this check
		// must pass before that call.
		return isNonNullAndValid(location) && isNonNullAndValid(viewport);
	}
}
