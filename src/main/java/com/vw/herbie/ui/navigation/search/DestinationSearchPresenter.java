/*
 * Presenter contract for finding a destination, either by a text search near a point or by a place
 * id, and for reacting to an autocomplete step that was cancelled or failed.
 */
package com.vw.herbie.ui.navigation.search;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface DestinationSearchPresenter extends MvpPresenter<DestinationSearchView> {

  void searchNearby(LatLng location, String query);

  void fetchPlaceById(String placeId);

  void onCancelSearch();

  void onStatusError(Status status);

  void markCancelled();
}
