/*
 * Holds one piece of a place's address with an optional short and long name and the component
 * types it is tagged with; PlaceDetails searches these by type to build an Address.
 */
package com.vw.herbie.data.api.models.navigation;

import com.vw.herbie.shared.data.Validatable;

import java.util.List;

public final class AddressComponent implements Validatable {
	private String shortName;
	private String longName;
	private List<AddressComponentType> types;

	@Override
	public boolean isValid() {
		// At least one name must be present, and the types list must be non-empty because
		// PlaceDetails.extractComponentValue calls getTypes().contains on every component.
		return (shortName != null || longName != null)
			&& (types != null && !types.isEmpty());
	}

	/** Get the short or long name based on the shouldBeShortName param */
	public String getName(boolean shouldBeShortName) {
		// Each branch falls back to the other name when the preferred one is null, e.g. shortName
		// null and longName "Main Street" gives "Main Street" for both flags.
		if (shouldBeShortName) {
			return (shortName != null) ? shortName : longName;
		}
		return (longName != null) ? longName : shortName;
	}

	public List<AddressComponentType> getTypes() {
		return types;
	}
}
