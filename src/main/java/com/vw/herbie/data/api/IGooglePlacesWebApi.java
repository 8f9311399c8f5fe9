package com.vw.herbie.data.api;

import com.vw.herbie.data.api.models.navigation.TextSearchWrapper;

import retrofit2.Callback;

/**
 * The Google Places web service, for searches the Places Android API does not offer.
 */
public interface IGooglePlacesWebApi {

    /**
     * Places matching the query text, near the location ("lat,lng") within the radius in metres.
     */
    void getTextSearchResult(String query, String location, int radius, Callback<TextSearchWrapper> callback);
}
