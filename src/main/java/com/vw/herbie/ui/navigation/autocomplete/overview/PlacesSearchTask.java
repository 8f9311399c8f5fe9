/*
 * Runs one Places autocomplete query off the main thread. start passes the client, query, bounds
 * and filter to execute, doInBackground blocks until the result arrives, and onPostExecute hands
 * the list to the callback on the main thread. An AsyncTask instance can be executed only once, so
 * each search needs a new task.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import android.os.AsyncTask;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public class PlacesSearchTask extends AsyncTask {

    private final PlacesSearchCallback callback;

    @Override
    protected Object doInBackground(Object[] params) {
        return this.runSearch(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast matches the list that runSearch returns from doInBackground.
        this.deliverResult((ArrayList) result);
    }

    public PlacesSearchTask(PlacesSearchCallback callback) {
        this.callback = callback;
    }

    // Expects client, query, bounds and filter in this order; blocks until the predictions arrive
    protected ArrayList<AutocompletePrediction> runSearch(Object... params) {
        GoogleApiClient apiClient = (GoogleApiClient) params[0];
        String query = (String) params[1];
        LatLngBounds bounds = (LatLngBounds) params[2];
        AutocompleteFilter filter = (AutocompleteFilter) params[3];
        com.google.android.gms.location.places.AutocompletePredictionBuffer results = (com.google.android.gms.location.places.AutocompletePredictionBuffer) Places.GeoDataApi
                .getAutocompletePredictions(apiClient, query, bounds, filter).await();
        // freezeAndClose copies each prediction into a plain list and closes the buffer, so the
        // list stays usable after the buffer is released.
        return com.google.android.gms.common.data.DataBufferUtils.freezeAndClose(results);
    }

    protected void deliverResult(ArrayList<AutocompletePrediction> predictions) {
        this.callback.onPredictionsReady(predictions);
    }

    public void start(GoogleApiClient apiClient, String query, LatLngBounds bounds, AutocompleteFilter
            filter) {
        this.execute(apiClient, query, bounds, filter);
    }
}
