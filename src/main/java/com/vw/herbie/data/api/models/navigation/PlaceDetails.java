/*
 * Models the details of one place: a name, a Geometry, and a list of AddressComponents. toAddress
 * maps components to street, city, state, zip and country by scanning the list for the first
 * component with each type. The scan takes either the short or long name depending on the field.
 */
package com.vw.herbie.data.api.models.navigation;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;

import java.util.List;

import static com.vw.herbie.data.api.models.navigation.AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1;
import static com.vw.herbie.data.api.models.navigation.AddressComponentType.COUNTRY;
import static com.vw.herbie.data.api.models.navigation.AddressComponentType.LOCALITY;
import static com.vw.herbie.data.api.models.navigation.AddressComponentType.POSTAL_CODE;
import static com.vw.herbie.data.api.models.navigation.AddressComponentType.ROUTE;
import static com.vw.herbie.data.api.models.navigation.AddressComponentType.STREET_NUMBER;
import static com.vw.herbie.data.api.models.navigation.AddressComponentType.SUBLOCALITY;
import static com.vw.herbie.shared.util.Validators.allNonNullAndValid;
import static com.vw.herbie.shared.util.Validators.isNonNullAndValid;

public final class PlaceDetails implements Validatable {

	public Geometry geometry;
	private final List<AddressComponent> addressComponents;
	private final String name;

	public PlaceDetails(List<AddressComponent> addressComponents, Geometry geometry, String name) {
		this.addressComponents = addressComponents;
		this.geometry = geometry;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		// Needs geometry and geometry.location to be non-null, which isValid checks through
		// isNonNullAndValid(geometry).
		return new Location(geometry.location.lat, geometry.location.lng);
	}

	/**
	 * Every component must be valid, which guarantees each has a types list for
	 * extractComponentValue to search.
	 */
	@Override
	public boolean isValid() {
		// A missing or empty name makes the details invalid.
		return allNonNullAndValid(addressComponents)
			&& isNonNullAndValid(geometry)
			&& name != null
			&& !name.isEmpty();
	}

	/**
	 * Any part whose component is absent is passed to Address as null.
	 */
	public Address toAddress() {
		return new Address(
			getStreetAddress(),
			getCity(),
			getState(),
			getZipCode(),
			getCountry()
		);
	}

	private String getStreetAddress() {
		String streetNumber = getStreetNumber();
		String streetName = getStreetName();

		// Both parts are required; with street number "1600" and route "Main St" the result is
		// "1600 Main St", but if either is missing the whole street address is null.
		if (streetNumber == null || streetName == null) {
			return null;
		}

		return String.format("%s %s", streetNumber, streetName);
	}

	private String getStreetNumber() {
		return extractComponentValue(STREET_NUMBER, true);
	}

	private String getStreetName() {
		return extractComponentValue(ROUTE, true);
	}

	private String getCity() {
		// Uses the long locality name and falls back to the long sublocality name only when no
		// locality component exists.
		String locality = extractComponentValue(LOCALITY, false);
		if (locality != null) {
			return locality;
		}
		return extractComponentValue(SUBLOCALITY, false);
	}

	/** Short name of the state */
	private String getState() {
		return extractComponentValue(ADMINISTRATIVE_AREA_LEVEL_1, true);
	}

	private String getZipCode() {
		return extractComponentValue(POSTAL_CODE, true);
	}

	private String getCountry() {
		String fullCountry = extractComponentValue(COUNTRY, false);
		// Only the exact long name "United States" is shortened to "USA"; any other country name
		// is returned unchanged, and a missing country stays null.
		if ("United States".equals(fullCountry)) {
			return "USA";
		}
		return fullCountry;
	}


	/**
	 * Get the short or long name based on the shouldBeShortName param
	 * for the given componentType in the address component list
	 */
	private String extractComponentValue(AddressComponentType componentType, boolean shouldBeShortName) {
		// The first component whose types contain the requested type wins, so list order decides
		// ties; null is returned when none matches.
		for (AddressComponent component : addressComponents) {
			if (component.getTypes().contains(componentType)) {
				return component.getName(shouldBeShortName);
			}
		}
		return null;
	}
}
