/*
 * Hosts destination search and reports its outcome back to the screen that started it. The
 * presenter opens AutoCompleteActivity through launchAutocomplete. onActivityResult then routes
 * the reply to a nearby search, a place lookup, a cancel or an error, and each view callback sets
 * a result and finishes. Callers must build the intent with newIntent first, because the bias
 * point and the GoogleApiClient are handed over in static fields rather than intent extras, and
 * createPresenter reads the client from there.
 */
package com.vw.herbie.ui.navigation.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.GooglePlacesWebApi;
import com.vw.herbie.data.api.models.vehicles.destinations.MultiplePossibleDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.NewStringForSearching;
import com.vw.herbie.ui.BaseActivity;
import com.vw.herbie.ui.TransitionAnimationHost;
import com.vw.herbie.ui.navigation.autocomplete.AutoCompleteActivity;

public class NewDestinationsActivity extends BaseActivity implements TransitionAnimationHost, DestinationSearchView {

  /**
   * These static fields are shared by all instances and written only in newIntent, so a later
   * newIntent call overwrites both values.
   */
  private static LatLng biasLocation;
  private static GoogleApiClient googleApiClient;

  public static Intent newIntent(
      Context context,
      LatLngBounds bounds,
      LatLng biasLocation,
      GoogleApiClient googleApiClient) {
    Intent intent = new Intent(context, NewDestinationsActivity.class);

    // Only the bounds travel in the intent; createPresenter reads them back under the same key.
    intent.putExtra("BIAS_BOUNDS", bounds);
    NewDestinationsActivity.biasLocation = biasLocation;
    NewDestinationsActivity.googleApiClient = googleApiClient;

    return intent;
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_new_destinations;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 4371 is the request code used by launchAutocomplete; replies with any other code are
    // ignored.
    if (requestCode == 4371) {
      if (resultCode == Activity.RESULT_OK) {
        // A RESULT_STRING extra means free text was submitted. Otherwise the reply carries a
        // picked place id under PICKER_PLACE.
        if (data.getParcelableExtra("RESULT_STRING") != null) {
          NewStringForSearching newStringForSearching =
              data.getParcelableExtra("RESULT_STRING");
          ((DestinationSearchPresenter) presenter).searchNearby(biasLocation,
              newStringForSearching.getSearchString());
        } else {
          String placeId = data.getStringExtra("PICKER_PLACE");
          ((DestinationSearchPresenter) presenter).fetchPlaceById(placeId);
        }
      } else if (resultCode == Activity.RESULT_CANCELED) {
        ((DestinationSearchPresenter) presenter).onCancelSearch();
      } else {
        // Any result code other than OK or CANCELED is treated as an autocomplete error, and its
        // Status is read from the returned data.
        Status status = com.google.android.gms.location.places.ui.PlaceAutocomplete.getStatus(this, data);
        ((DestinationSearchPresenter) presenter).onStatusError(status);
      }
    }
  }

  @Override public void finish() {
    super.finish();
    // Passing 0 for both animations turns off the exit transition.
    overridePendingTransition(0, 0);
  }

  @Override public DestinationSearchPresenter createPresenter() {
    LatLngBounds bounds = getIntent().getParcelableExtra("BIAS_BOUNDS");
    return new DestinationSearchPresenterImpl(GooglePlacesWebApi.getSharedInstance(), bounds,
        googleApiClient);
  }

  /**
   * Only marks the presenter as cancelled, so each later search step ends with the network update
   * dialog; the activity is not finished here.
   */
  @Override public void showSignOutError() {
    ((DestinationSearchPresenter) presenter).markCancelled();
  }

  @Override public void setLoading(boolean loading) {
    if (loading) {
      showProgress();
    } else {
      hideProgress();
    }
  }

  @Override public void onDestinationSelected(NewDestination newDestination) {
    Intent intent = new Intent();
    intent.putExtra("NEW_DESTINATION", newDestination);
    // A single destination comes back under NEW_DESTINATION and a list under NEW_DESTINATION_LIST,
    // so the caller tells the two apart by key.
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override public void onMultipleDestinationsFound(
      MultiplePossibleDestination multipleDestination) {
    Intent intent = new Intent();
    intent.putExtra("NEW_DESTINATION_LIST", multipleDestination);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override public void onCancelled() {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  @Override public void showError() {
    Toast.makeText(this, R.string.toast_loading_place_details_failed, Toast.LENGTH_SHORT).show();
    // 2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller can tell an error from
    // both of them.
    setResult(2);
    finish();
  }

  @Override public void showNetworkUpdateDialog() {
    Intent intent = new Intent();
    intent.putExtra("SHOW_CAR_NET_UPDATE_DIALOG", true);
    // This is the same CANCELED code as onCancelled, but it carries the flag extra, whereas a
    // plain cancel returns no data.
    setResult(Activity.RESULT_CANCELED, intent);
    finish();
  }

  @Override public void launchAutocomplete(LatLngBounds bounds) {
    try {
      // The search is biased by the static biasLocation. Any exception while creating or starting
      // the intent is logged and turned into showError, which finishes the activity.
      Intent intent = AutoCompleteActivity.createIntent(getHostActivity(), biasLocation);
      startActivityForResult(intent, 4371);
    } catch (Exception e) {
      timber.log.Timber.e(e);
      showError();
    }
  }

  @Override public int getSecondaryEnterRes() {
    return R.anim.no_op_medium_anim_time;
  }

  @Override public Activity getHostActivity() {
    return this;
  }

  @Override public int getEnterAnimRes() {
    return R.anim.fade_in_bottom;
  }

  @Override public int getSecondaryExitRes() {
    return R.anim.fade_in_bottom;
  }

  @Override public int getExitAnimRes() {
    return R.anim.no_op_medium_anim_time;
  }
}
