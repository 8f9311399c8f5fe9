/*
 * The presenter side of the navigation map screen, despite its view-style name: it extends
 * ContentPresenter over NavigationMvpView. The screen forwards to it its lifecycle steps, location
 * permission and location-enabled changes, and taps on markers, buttons and the map. It also
 * receives the user's destination, parking space and positioning choices. All map logic sits
 * behind these calls, so the screen only reports what happened and the current location where a
 * call needs it.
 */
package com.vw.herbie.ui.navigation;

import com.google.android.gms.maps.model.Marker;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaSpace;
import com.vw.herbie.data.api.models.vehicles.destinations.BaseDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.MultiplePossibleDestination;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.ui.ContentPresenter;
import com.vw.herbie.util.PermissionChecker;

/**
 * What the navigation map screen asks of its presenter: map and sheet lifecycle, the user's
 * position and permission, marker and button taps, and the chosen destination or parking space.
 */
public interface NavigationMapView extends ContentPresenter<NavigationMvpView> {

    void onViewCreated();

    void onResume();

    void onStop();

    void onParkopediaSheetHidden();

    void setUserLocation(Location location);

    void onLocationPermissionChanged(PermissionChecker.PermissionStatus status);

    void onLocationEnabledChanged(boolean enabled);

    void onUserLocationReady();

    void onUserLocationEnabled();

    void selectDestination(BaseDestination destination, boolean keepCurrentSelection);

    /**
     * Takes the parking space together with the destination it was picked for.
     */
    void selectParkingSpace(BaseDestination destination, ParkopediaSpace parkingSpace);

    /**
     * Receives a destination that has several possible matches, along with the location the screen
     * currently knows.
     */
    void showDestinationChoices(MultiplePossibleDestination possibleDestination, Location currentLocation);

    void clearDestination();

    void onClearParkingSpace();

    void onRecentDestinationsClicked();

    void selectVehiclePositioning();

    void selectUserPositioning();

    void selectVehicleAndUserPositioning();

    void clearPositioningMode();

    void onMapTypeButtonClicked();

    /**
     * The tap carries the current location.
     */
    void onParkopediaButtonClicked(Location currentLocation);

    void onPredictionMarkerClicked(Marker marker);

    void onParkopediaMarkerClicked(Marker marker);

    void onMarkerTypeSelected(LocationSource type);

    void onMapClicked();

    void onMapMoved();

    void onCancelSelection();

    void onStopSpotAngels();

    void onShowSavedParkingSpace();

    void onShowVehicleLocation();

    void showSelectedMarkerDetails();

    void onOptionsMenuCreated();

    void onDeleteSavedDestinationClicked();

    void onDeleteSavedDestination();

    void reserveParkopediaSpace(Integer spaceId);
}
