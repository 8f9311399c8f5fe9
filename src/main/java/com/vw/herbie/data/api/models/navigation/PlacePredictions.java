/*
 * An autocomplete prediction holding a description and a place id, whose getters turn empty or
 * whitespace-only strings into null.
 */
package com.vw.herbie.data.api.models.navigation;

import android.text.TextUtils;

import com.vw.herbie.shared.data.Validatable;

public class PlacePredictions implements Validatable {
	private final String placeId;
	private final String description;

	public PlacePredictions(String description, String placeId) {
		this.description = description;
		this.placeId = placeId;
	}

	public String getDescription() {
		// A description of "  " trims to empty and so yields null here.
		return (description == null || TextUtils.isEmpty(description.trim()) ? null : description);
	}

	public String getPlaceId() {
		return (placeId == null || TextUtils.isEmpty(placeId.trim()) ? null : placeId);
	}

	@Override
	public boolean isValid() {
		// Only null is rejected, so a whitespace-only description or id is valid yet reads back as
		// null.
		return description != null
				&& placeId != null;
	}
}
