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
 * return nothing except isWalkingEnabled().
 */
public interface NavigationMvpView extends MvpView {

    void showVehicleDetails();

    void hideVehicleDetails();

    void showSpotAngelPanel();

    void hideSpotAngelPanel();

    /**
     * The same marker instance is passed to removeMapMarker later, so the implementation must be
     * able to find it by identity.
     */
    void showMapMarker(com.google.android.gms.maps.model.Marker marker);

    void removeMapMarker(com.google.android.gms.maps.model.Marker marker);

    void showParkopediaSpace(ParkopediaSpace parkopediaSpace);

    void hideParkopediaSpace(ParkopediaSpace parkopediaSpace);

    /**
     * isFrom chooses the direction of the route between the space and the location.
     */
    void showParkopediaSpaceRoute(ParkopediaSpace parkopediaSpace, Location location, boolean isFrom);

    void showDestination(BaseDestination destination);

    void showDestinationChoices(MultiplePossibleDestination destinationHolder);

    void showLocation(Location location);

    void hideLocation(Location location);

    /**
     * When clearExisting is false, the new route is drawn on top of any route already shown.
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
     * Sets highlight and visibility together, which replaces separate calls to
     * setLocationHighlight and setLocationVisible.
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

    void setCityStateCountryVisible(boolean visible);

    void setStreetAddressVisible(boolean visible);

    void setDistanceVisible(boolean visible);

    void finishNavigation();

    void startNavigation();

    void hideCancelButton();

    /**
     * This is the only query on this interface; presenters read the walking state from the view.
     */
    boolean isWalkingEnabled();

    void hideTitle();

    void showTitle();

    void hideDestinationStreetAddress();

    void showDestinationStreetAddress();

    void hideDestinationCityStateCountry();

    void showDestinationCityStateCountry();

    void hideDistance();

    void showDistance();

    void hideDestinationImages();

    void showDestinationImages();

    void hideDestinationParkingDetails();

    void showDestinationParkingDetails();

    void hideVehicleDataLastUpdated();

    void showVehicleDataLastUpdated();

    void hideButtonContainerSection();

    void showButtonContainerSection();

}
