/*
 * The boxed fields stay null when a key is missing, and isValid passes them unchanged to
 * Validators.isValidCoordinates.
 */
package com.vw.herbie.data.api.models.navigation;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

/**
 * A point as the Places web answers give it: {"lat": .., "lng": ..}.
 */
public class LatLng implements Validatable {
	public Double lat;
	public Double lng;

	@Override
	public boolean isValid() {
		return Validators.isValidCoordinates(lat, lng);
	}
}
