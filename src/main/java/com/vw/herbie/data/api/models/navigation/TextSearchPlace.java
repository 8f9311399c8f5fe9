/*
 * A text-search result holding a place name and id, whose getters turn empty or whitespace-only
 * strings into null.
 */
package com.vw.herbie.data.api.models.navigation;

import android.text.TextUtils;

import com.vw.herbie.shared.data.Validatable;

public class TextSearchPlace implements Validatable {
	private final String name;
	private final String placeId;

	public TextSearchPlace(String name, String placeId) {
		this.name = name;
		this.placeId = placeId;
	}

	public String getName() {
		// A name of "  " trims to empty and so yields null here.
		return (name == null || TextUtils.isEmpty(name.trim()) ? null : name);
	}

	public String getPlaceId() {
		return (placeId == null || TextUtils.isEmpty(placeId.trim()) ? null : placeId);
	}

	@Override
	public boolean isValid() {
		// Only null is rejected, so whitespace-only values pass validation but read back as null.
		return name != null
				&& placeId != null;
	}
}
