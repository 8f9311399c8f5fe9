/*
 * Wraps the "results" list of a text-search response and hands the raw list out as it stands.
 */
package com.vw.herbie.data.api.models.navigation;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;

import java.util.List;

public class TextSearchWrapper implements Validatable {
	@SerializedName(value = "results")
	private List<TextSearchPlace> textSearchPlaceResult;

	public List<TextSearchPlace> getTextSearchPlaceResult() {
		// The list is returned without checking its entries, so callers that need valid places
		// must check each one.
		return textSearchPlaceResult;
	}

	@Override
	public boolean isValid() {
		// A missing or empty list makes the response invalid.
		return textSearchPlaceResult != null && !textSearchPlaceResult.isEmpty();
	}
}
