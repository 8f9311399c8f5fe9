/*
 * A rectangular viewport given by its northeast and southwest corners, each a LatLng, and valid
 * only when both corners pass isNonNullAndValid.
 */
package com.vw.herbie.data.api.models.navigation;

import com.vw.herbie.shared.data.Validatable;

import static com.vw.herbie.shared.util.Validators.isNonNullAndValid;

public class Bounds implements Validatable {
	@SuppressWarnings("WeakerAccess") public LatLng northeast;
	@SuppressWarnings("WeakerAccess") public LatLng southwest;

	public Bounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	@Override
	public boolean isValid() {
		// Both corners are checked, so a bounds missing either corner is rejected.
		return isNonNullAndValid(northeast) && isNonNullAndValid(southwest);
	}
}
