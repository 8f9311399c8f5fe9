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

    void showVehicleDetails();

    void hideVehicleDetails();

    void showSpotAngelPanel();

    void hideSpotAngelPanel();

    /**
     * A tap on a search-result marker: selects its destination, or shows its details when it is
     * already selected.
     */
    void onMarkerSelected(com.google.android.gms.maps.model.Marker marker);

    void onParkopediaMarkerSelected(com.google.android.gms.maps.model.Marker marker);

    void showParkopediaSpace(ParkopediaSpace parkopediaSpace);

    void hideParkopediaSpace(ParkopediaSpace parkopediaSpace);

    /**
     * The last argument chooses the selected marker icon.
     */
    void showParkopediaSpaceRoute(ParkopediaSpace parkopediaSpace, Location location, boolean isFrom);

    void showDestination(BaseDestination destination);

    void showDestinationChoices(MultiplePossibleDestination destinationHolder);

    void showLocation(Location location);

    void hideLocation(Location location);

    /**
     * The last argument moves the camera without animation.
     */
    void showRoute(Location startLocation, Location endLocation, boolean clearExisting);

    void clearRoute();

    /**
     * This takes imageInfo and puts title in a different position than showLocationDetails, so
     * swapping the two calls with the same arguments would pass the wrong strings.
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

    void setLocationHighlight(Location location, boolean highlighted);

    void setLocationVisible(Location location, boolean visible);

    /**
     * Moves the camera to the location; the flags pin it at street zoom and skip the animation.
     */
    void setLocationState(Location location, boolean highlighted, boolean visible);

    void showNetworkError(NetworkingError error);

    void showNavigationState(PositioningMode mode);

    void showMessage(String message);

    void showAddressRoute(
            String parkingTimeLabel,
            Address destinationAddress,
            Location parkingLocation,
            Location destinationLocation,
            boolean parking,
            boolean highlightDestination);

    /**
     * This is the same as showAddressRoute but adds the Parkopedia space and its string
     * references.
     */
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

    void setSpotAngelEnabled(boolean enabled);

    void setStateFlags(boolean execStateDestination, boolean timerStateRoute);

    void setSectionFlags(boolean hideBottomPanel, boolean navigationTypeDestination);

    void setSectionVisible(boolean visible);

    void setWalkingEnabled(boolean enabled);

    void setParkingTimeVisible(boolean visible);

    void setDistanceVisible(boolean visible);

    void finishNavigation();

    void startNavigation();

    void hideCancelButton();

    void showWalkingButton();

    /**
     * This is the only query on this interface; presenters read the parking-search state from the
     * view.
     */
    boolean isParkopediaButtonChecked();

    void hideImageAvailability();

    void stopLocationUpdates();

    void hideParkingDetails();

    void showLastUpdated();

    void hideLastUpdated();

    void setImagesVisible(boolean visible);

    void setCancelEnabled(boolean enabled);

    void clearDestination();

    void onClearParkingSpace();

    void hideStreetAddress();

    void showStreetAddress();

    void hideCityStateCountry();

    void showCityStateCountry();

    void hideDistanceLabel();

    void showDistanceLabel();

    void hideButtonSection();

    void showButtonSection();

}
