/*
 * Screen-side callbacks for destination search: toggling progress, returning one or several
 * destinations, reporting a cancel or a generic error, opening place autocomplete, or requesting
 * the network update dialog.
 */
package com.vw.herbie.ui.navigation.search;

import com.google.android.gms.maps.model.LatLngBounds;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.vehicles.destinations.MultiplePossibleDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;

public interface DestinationSearchView extends MvpView {

  void setLoading(boolean loading);

  void onDestinationSelected(NewDestination newDestination);

  void onMultipleDestinationsFound(MultiplePossibleDestination destinations);

  void onCancelled();

  void showError();

  void launchAutocomplete(LatLngBounds bounds);

  void showNetworkUpdateDialog();
}
