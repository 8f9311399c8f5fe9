/*
 * Receives the predictions from PlacesSearchTask on the main thread once a search finishes.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import com.google.android.gms.location.places.AutocompletePrediction;

import java.util.List;

public interface PlacesSearchCallback {
    void onPredictionsReady(List<AutocompletePrediction> predictions);
}
