/*
 * Wraps the "predictions" list of an autocomplete response and turns it into place ids or
 * PredictionData entries, one per prediction, in response order.
 */
package com.vw.herbie.data.api.models.navigation;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.PredictionData;

import java.util.ArrayList;
import java.util.List;

import static com.vw.herbie.shared.util.Validators.allNonNullAndValid;

public class PlacePredictionsWrapper implements Validatable {
	@SerializedName(value = "predictions")
	private List<PlacePredictions> placePredictions;

	public List<String> getPlaceIdOfPredictions() {
		List<String> placeIds = new ArrayList<>();

		// Call only after isValid has returned true; the list is iterated with no null check.
		for (PlacePredictions prediction : placePredictions) {
			placeIds.add(prediction.getPlaceId());
		}

		return placeIds;
	}

	public List<PredictionData> getListOfPredictions() {
		List<PredictionData> predictionData = new ArrayList<>();

		for (PlacePredictions prediction : placePredictions) {
			// Arguments go in the order id then description, the reverse of PlacePredictions'
			// constructor.
			predictionData.add(
					new PredictionData(prediction.getPlaceId(), prediction.getDescription()));
		}

		return predictionData;
	}

	@Override
	public boolean isValid() {
		// The list must pass allNonNullAndValid and hold at least one prediction, so an empty
		// "predictions" array is invalid.
		return allNonNullAndValid(placePredictions)
				&& !placePredictions.isEmpty();
	}
}
