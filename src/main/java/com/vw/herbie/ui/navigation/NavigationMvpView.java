/*
 * Declares the display operations a presenter calls on the navigation map screen through Mosby's
 * MvpView base: markers, routes between two locations, location detail sheets, positioning
 * controls, dialogs and error messages. Apart from the parking-search toggle, which the view
 * reports back through a query, the contract keeps no state and fixes no order of calls. Several
 * operations come in show/hide, set/remove or start/stop pairs, and keeping them balanced is up to
 * the caller.
 */
package com.vw.herbie.ui.navigation;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaSpace;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaStringRefs;
import com.vw.herbie.data.api.models.vehicles.destinations.BaseDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.MultiplePossibleDestination;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

/**
 * View contract the navigation presenter drives; the methods only change what is displayed and
 * return nothing except isParkopediaButtonChecked().
 */
public interface NavigationMvpView extends MvpView {

    void showParkingNotFound();

    void clearPredictionMarkers();

    void clearParkopediaMarkers();

    void hideSpotAngelPanel();

    /**
     * A tap on a search-result marker: selects its destination, or shows its details when it is
     * already selected.
     */
    void onMarkerSelected(com.google.android.gms.maps.model.Marker marker);

    /**
     * Counterpart of onMarkerSelected for parking-space markers; both receive the Google Maps
     * Marker itself rather than a model object.
     */
    void onParkopediaMarkerSelected(com.google.android.gms.maps.model.Marker marker);

    void showParkopediaSpace(ParkopediaSpace parkopediaSpace);

    void hideParkopediaSpace(ParkopediaSpace parkopediaSpace);

    /**
     * The last argument chooses the selected marker icon.
     */
    void setParkopediaMarker(ParkopediaSpace parkopediaSpace, Location location, boolean isFrom);

    void openSendToVehicle(BaseDestination destination);

    void showDestinationChoices(MultiplePossibleDestination destinationHolder);

    void showLocation(Location location);

    void navigateTo(Location location);

    /**
     * The last argument moves the camera without animation.
     */
    void showRoute(Location startLocation, Location endLocation, boolean clearExisting);

    void clearRoute();

    /**
     * imageInfo and title are both Strings, and markerLocation and relativeLocation are both
     * Locations, so swapped arguments still compile; showLocationDetails takes the same data
     * without imageInfo, and with title before relativeLocation.
     */
    void showFullLocationDetails(
            Location markerLocation,
            OffsetDateTime timestamp,
            Address address,
            String imageInfo,
            Location relativeLocation,
            String title,
            boolean hasLocation);

    void showLocationDetails(
            Location markerLocation,
            OffsetDateTime timestamp,
            Address address,
            String title,
            Location relativeLocation,
            boolean hasLocation);

    void setDestinationMarker(Location location, boolean highlighted);

    void setVehicleMarker(Location location, boolean visible);

    /**
     * Moves the camera to the location; the flags pin it at street zoom and skip the animation.
     */
    void setLocationState(Location location, boolean highlighted, boolean visible);

    void showNetworkError(NetworkingError error);

    void showPositioningMode(PositioningMode mode);

    void openUrl(String message);

    /**
     * parkingLocation and destinationLocation share a type, so the compiler does not check their
     * order; showParkopediaRoute takes these same six arguments plus the space and its string
     * references.
     */
    void showAddressRoute(
            String parkingTimeLabel,
            Address destinationAddress,
            Location parkingLocation,
            Location destinationLocation,
            boolean parking,
            boolean highlightDestination);

    void showParkopediaRoute(
            String parkingTimeLabel,
            Address destinationAddress,
            Location parkingLocation,
            Location destinationLocation,
            boolean parking,
            boolean highlightDestination,
            ParkopediaSpace space,
            ParkopediaStringRefs stringRefs);

    void showParkopediaSpaces(List<ParkopediaSpace> spaces);

    void setStatusProgressVisible(boolean enabled);

    /**
     * Visibility comes as two separate conditions instead of one flag, so each caller must supply
     * both; setSpotAngelSheetVisible has the same two-flag shape.
     */
    void setParkopediaSheetVisible(boolean execStateDestination, boolean timerStateRoute);

    void setSpotAngelSheetVisible(boolean hideBottomPanel, boolean navigationTypeDestination);

    void setUserPositioningEnabled(boolean visible);

    void setVehiclePositioningEnabled(boolean enabled);

    void setVehicleAndUserPositioningEnabled(boolean visible);

    void setMyLocationEnabled(boolean visible);

    void clearPositioningButtons();

    void showMapTypeDialog();

    /**
     * Pairs with uncheckParkopediaButton, and isParkopediaButtonChecked is the query for the same
     * button.
     */
    void checkParkopediaButton();

    void uncheckParkopediaButton();

    /**
     * This is the only query on this interface; presenters read the parking-search state from the
     * view.
     */
    boolean isParkopediaButtonChecked();

    /**
     * Paired with stopLocationUpdates; nothing in this contract reports whether updates are
     * running, so the caller has to keep track.
     */
    void startLocationUpdates();

    void stopLocationUpdates();

    void showLocationProvidersDialog();

    void requestLocationPermission();

    void showLocationSettingsDialog();

    void setLocationSheetVisible(boolean visible);

    void setLoading(boolean enabled);

    void openDestinationSearch();

    void showAddressNotFound();

    void showDestinationDeleted();

    void hideDeleteMenuItem();

    void showDeleteMenuItem();

    void removeParkopediaMarker();

    void confirmDeleteDestination();

    void showSpotAngelsCancelled();

    void removeDestinationMarker();

    void removeVehicleMarker();

}
