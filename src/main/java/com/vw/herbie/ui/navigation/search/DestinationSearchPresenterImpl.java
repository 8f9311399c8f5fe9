/*
 * Turns the outcome of place autocomplete into one or more destinations for the view. Attaching a
 * view launches autocomplete. After that, the host calls fetchPlaceById for a picked place, which
 * is reported directly, or searchNearby for free text. The text-search results feed
 * handleSearchResults, which resets the shared destinations list and expectedCount and then starts
 * one place lookup per result through fetchPlaceAndAdd. Each lookup callback either adds a
 * destination or lowers the count, and deliverResults reports once the two match. After
 * markCancelled, fetchPlaceById, fetchPlaceAndAdd, searchNearby, onCancelSearch and onStatusError
 * each show the network update dialog instead.
 */
package com.vw.herbie.ui.navigation.search;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.vw.herbie.data.api.IGooglePlacesWebApi;
import com.vw.herbie.data.api.models.navigation.TextSearchPlace;
import com.vw.herbie.data.api.models.navigation.TextSearchWrapper;
import com.vw.herbie.data.api.models.vehicles.destinations.MultiplePossibleDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DestinationSearchPresenterImpl
    extends MvpBasePresenter<DestinationSearchView> implements DestinationSearchPresenter {

  /**
   * Web API used only for the free-text search in searchNearby.
   */
  private final IGooglePlacesWebApi placesApi;
  /**
   * Handed to the view's launchAutocomplete each time a view attaches.
   */
  private final LatLngBounds bounds;
  /**
   * Client for the GeoDataApi place-by-id lookups in both fetch methods.
   */
  private final GoogleApiClient apiClient;
  /**
   * Results gather here across the asynchronous lookups of a single search and are cleared when a
   * new search starts.
   */
  private final List<NewDestination> destinations = new ArrayList<>();
  /**
   * Target size of the destinations list for the current search. It is set to the result count and
   * lowered by one for each failed lookup.
   */
  private int expectedCount;
  /**
   * Only markCancelled writes this, and only to true, so once set every later request
   * short-circuits.
   */
  private boolean cancelled;

  public DestinationSearchPresenterImpl(IGooglePlacesWebApi placesApi, LatLngBounds bounds,
      GoogleApiClient apiClient) {
    this.placesApi = placesApi;
    this.bounds = bounds;
    this.apiClient = apiClient;
  }

  /**
   * Autocomplete opens as soon as a view attaches, so attaching a view again opens it again.
   */
  @Override public void attachView(DestinationSearchView view) {
    super.attachView(view);
    view.launchAutocomplete(bounds);
  }

  @Override public void fetchPlaceById(String placeId) {

    if (!isViewAttached()) {
      return;
    }

    // The cancelled check comes after the attach check because answering it needs the view.
    if (cancelled) {
      getView().showNetworkUpdateDialog();
      return;
    }

    getView().setLoading(true);

    // The lookup answers asynchronously, and the view may have detached by then, so the callback
    // checks attachment again.
    Places.GeoDataApi
        .getPlaceById(apiClient, placeId)
        .setResultCallback(new ResultCallback<PlaceBuffer>() {
          @Override public void onResult(PlaceBuffer result) {
            onPlaceResult(result);
          }

          public void onPlaceResult(PlaceBuffer places) {
            if (!isViewAttached()) {
              return;
            }

            Status status = places.getStatus();
            // A place is used only when the status succeeded and the buffer holds at least one
            // entry. Only the first entry is read.
            if (status.isSuccess() && places.getCount() > 0) {
              Place place = places.get(0);
              // Name, coordinates and address are copied into a NewDestination here, before the
              // buffer is released, since buffer entries must not be read after release.
              getView().onDestinationSelected(new NewDestination(place.getName().toString(),
                new Location(place.getLatLng().latitude, place.getLatLng().longitude),
                toAddress(place)));
            } else {
              getView().showError();
            }

            places.release();
          }
        });
  }

  /**
   * Only the place's address text is kept; it goes into the first Address field and the other four
   * are empty strings.
   */
  private Address toAddress(Place place) {
    return new Address(place.getAddress().toString(), "", "", "", "");
  }

  /**
   * Performs the same lookup as fetchPlaceById for each text-search result. A success goes into
   * the shared list rather than straight to the view, so the results of several lookups can be
   * combined.
   */
  public void fetchPlaceAndAdd(String placeId) {

    if (!isViewAttached()) {
      return;
    }

    if (cancelled) {
      getView().showNetworkUpdateDialog();
      return;
    }

    getView().setLoading(true);

    Places.GeoDataApi
        .getPlaceById(apiClient, placeId)
        .setResultCallback(new ResultCallback<PlaceBuffer>() {
          @Override public void onResult(PlaceBuffer result) {
            onPlaceResult(result);
          }

          public void onPlaceResult(PlaceBuffer places) {
            if (!isViewAttached()) {
              return;
            }

            Status status = places.getStatus();
            if (status.isSuccess() && places.getCount() > 0) {
              Place place = places.get(0);
              emitDestination(new NewDestination(place.getName().toString(),
                  new Location(place.getLatLng().latitude, place.getLatLng().longitude),
                  toAddress(place)));
            } else {
              // A failure lowers the target so that delivery can still happen. For example, with 5
              // results where 2 fail, the count drops from 5 to 4 to 3, and whichever callback
              // makes the list size equal 3 delivers, whether it is a success or a failure.
              setExpectedCount(expectedCount - 1);
              // An error is shown only when nothing succeeded and no lookups remain. For example,
              // 2 results that both fail take the count from 2 to 1 to 0 with the list still
              // empty.
              if (getDestinations().isEmpty() && expectedCount <= 0) {
                getView().showError();
              } else {
                deliverResults();
              }
            }

            places.release();
          }
        });
  }

  @Override public void searchNearby(LatLng location, String query) {
    if (!isViewAttached()) {
      return;
    }

    if (cancelled) {
      getView().showNetworkUpdateDialog();
      return;
    }

    getView().setLoading(true);

    String latLngString = location.latitude + "," + location.longitude;
    // The bias point is formatted as "lat,lng", for example 52.5 and 13.4 become "52.5,13.4", and
    // the fixed value 5000 is passed along. The reply arrives on a Retrofit callback.
    placesApi.getTextSearchResult(query, latLngString, 5000,
        new Callback<TextSearchWrapper>() {
          @Override
          public void onResponse(Call<TextSearchWrapper> call, Response<TextSearchWrapper> response) {
            // A reply that arrives after the view has detached is dropped.
            if (isViewAttached()) {
              if (response.isSuccessful() && response.body().isValid()) {
                // Only the first five results are looked up.
                if (response.body().getTextSearchPlaceResult().size() > 5) {
                  // For example, 8 results are cut to subList(0, 5), which keeps indexes 0 to 4.
                  handleSearchResults(response
                      .body()
                      .getTextSearchPlaceResult()
                      .subList(0, 5));
                } else {
                  handleSearchResults(response.body().getTextSearchPlaceResult());
                }
              } else {
                getView().showError();
              }
            }
          }

          // Transport failures are logged and then reported with the same generic error as an
          // invalid reply.
          @Override public void onFailure(Call<TextSearchWrapper> call, Throwable t) {
            timber.log.Timber.e(t);
            if (isViewAttached()) {
              getView().showError();
            }
          }
        });
  }

  /**
   * A plain cancel closes the screen as cancelled unless a cancellation was marked earlier.
   */
  @Override public void onCancelSearch() {

    if (!isViewAttached()) {
      return;
    }

    if (cancelled) {
      getView().showNetworkUpdateDialog();
      return;
    }

    getView().onCancelled();
  }

  /**
   * The status is not inspected; any autocomplete error leads to the generic error.
   */
  @Override public void onStatusError(Status status) {

    if (!isViewAttached()) {
      return;
    }

    if (cancelled) {
      getView().showNetworkUpdateDialog();
      return;
    }

    getView().showError();
  }

  @Override public void markCancelled() {
    cancelled = true;
  }

  private void emitDestination(NewDestination newDestination) {
    addDestination(newDestination);
    deliverResults();
  }

  /**
   * The list is cleared and the count set before any lookup starts, so earlier destinations are
   * dropped and the target is known before the first callback compares against it.
   */
  private void handleSearchResults(List<TextSearchPlace> results) {
    if (results == null) {
      return;
    }

    final Iterator<TextSearchPlace> iterator = results.iterator();
    destinations.clear();
    setExpectedCount(results.size());
    while (iterator.hasNext()) {
      fetchPlaceAndAdd(iterator.next().getPlaceId());
    }
  }

  /**
   * Returns the field itself, the same list that the lookups add to.
   */
  public List<NewDestination> getDestinations() {
    return destinations;
  }

  private void addDestination(NewDestination newDestination) {
    destinations.add(newDestination);
  }

  private void setExpectedCount(int count) {
    expectedCount = count;
  }

  /**
   * Lookups that fail are never added and lower the expected count, so delivery happens once every
   * lookup has finished. An error is shown only when no lookup succeeded.
   */
  private void deliverResults() {
    // Deliver once every requested place has been looked up.
    if (getDestinations().size() == expectedCount) {
      // Exactly one destination is reported through onDestinationSelected, just like a picked
      // place. Two or more are wrapped in a MultiplePossibleDestination.
      if (getDestinations().size() == 1) {
        getView().onDestinationSelected(getDestinations().get(0));
      } else {
        MultiplePossibleDestination multipleDestinations =
            new MultiplePossibleDestination(getDestinations());
        getView().onMultipleDestinationsFound(multipleDestinations);
      }
    }
  }
}
