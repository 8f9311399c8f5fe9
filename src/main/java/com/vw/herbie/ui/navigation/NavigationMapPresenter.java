/*
 * Presents a map screen that shows the vehicle's position, the device user's location, a chosen
 * destination, parking spaces from a nearby search and a parking-timer panel, and turns view
 * callbacks, sticky event-bus events and network replies into marker, panel and camera updates on
 * NavigationMvpView. Which item is selected lives in markerType and which locations the camera
 * frames lives in positioningMode; almost every change goes through setMarkerType, clearSelection
 * or setPositioningMode, which then re-run the matching update methods. Those update methods do
 * nothing without an attached view, and the marker ones also wait for the created flag. Camera
 * placement needs a view that is both created and resumed, and positionMap does it once per
 * attach. SessionStore keeps the parking-search opt-in and the last searched location between
 * views.
 */
package com.vw.herbie.ui.navigation;

import retrofit2.Response;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.SessionStore;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaApi;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaResponse;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaResult;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaSpace;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaStringRefs;
import com.vw.herbie.data.api.models.vehicles.destinations.BaseDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.MultiplePossibleDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.data.events.FlagEvent;
import com.vw.herbie.data.events.SharedAddressEvent;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.api.models.status.location.SpotAngelsResponse;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.OperationsEvent;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;
import com.vw.herbie.shared.util.VehicleFeatureAccess;
import com.vw.herbie.ui.BaseEventBusPresenter;
import com.vw.herbie.util.PermissionChecker;
import com.vw.herbie.util.PermissionChecker.PermissionStatus;
import com.vw.herbie.util.options.ParkopediaUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.ZoneId;

public final class NavigationMapPresenter extends BaseEventBusPresenter<NavigationMvpView>
        implements NavigationMapView {

    /**
     * Operation types whose running state drives the status progress indicator in
     * onEvent(OperationsEvent).
     */
    private static final Set<VehicleOperationType> statusOperations = new HashSet<VehicleOperationType>() {{
        add(VehicleOperationType.FETCH_CACHED_VEHICLE_STATUS);
        add(VehicleOperationType.FETCH_VEHICLE_STATUS);
    }};


    private final ParkopediaApi parkopediaApi;
    private final SessionStore sessionStore;
    private final IVehicleAuthenticatedApi vehicleApi;
    /**
     * When false, the vehicle's location is never opened from onShowVehicleLocation or the VEHICLE
     * branch of showSelectedMarkerDetails.
     */
    private final boolean vehicleAddressVisible;
    /**
     * Lets showSelectedMarkerDetails fall back to navigating with the device when the vehicle has
     * no navigation feature.
     */
    private final boolean userNavigable;

    /**
     * Set by onViewCreated and onResume, cleared by attachView; markers need created, and camera
     * moves need both through isReadyToShow.
     */
    private boolean created;
    private boolean resumed;
    /**
     * Makes positionMap run only once per attach; after that, new user or vehicle locations
     * refocus through focusPositioningMode instead.
     */
    private boolean initialPositionDone;

    /**
     * Parking-timer expiry as a device-local "hh:mm" string, built by setArrivalTime and shown in
     * the full vehicle details.
     */
    private String arrivalTime;

    /**
     * While true, the location sheet stays hidden, the vehicle panel shows the full details with
     * arrivalTime, and map moves keep the selection.
     */
    private boolean spotAngelsActive;

    private BaseDestination destination;
    private VehiclePosition vehiclePosition;
    /**
     * Space of the parking marker being shown; clearSelection drops it after hiding the parking
     * sheet.
     */
    private ParkopediaSpace parkingSpace;
    /**
     * Copy of parkingSpace taken when the parking marker's details are opened, read later by
     * onShowSavedParkingSpace.
     */
    private ParkopediaSpace selectedParkingSpace;
    /**
     * Taken from the latest parking result that arrived while the view was ready, and passed along
     * to showParkopediaRoute.
     */
    private ParkopediaStringRefs stringRefs;

    private Location userLocation;
    /**
     * Null until the first onLocationPermissionChanged; null counts as not granted, so refresh
     * still asks for permission.
     */
    private PermissionChecker.PermissionStatus locationPermission;
    private boolean locationEnabled;

    /**
     * Set by a SharedAddressEvent with addresses; consumePendingSharedAddress clears it once the
     * destination search has opened.
     */
    private boolean pendingSharedAddress;
    /**
     * NONE means no positioning button is active; any other value must be in
     * getAvailablePositioningModes, or updatePositioningButtons resets it.
     */
    private PositioningMode positioningMode = PositioningMode.NONE;

    /**
     * Which marker is selected; NONE means no selection.
     */
    private LocationSource markerType = LocationSource.NONE;

    public NavigationMapPresenter(final VehicleEventListener eventBus,
                                  final SessionStore sessionStore,
                                  final IVehicleAuthenticatedApi vehicleApi,
                                  final ParkopediaApi parkopediaApi,
                                  final boolean vehicleAddressVisible,
                                  final boolean userNavigable) {
        super(eventBus);

        this.sessionStore = sessionStore;
        this.vehicleApi = vehicleApi;
        this.parkopediaApi = parkopediaApi;
        this.vehicleAddressVisible = vehicleAddressVisible;
        this.userNavigable = userNavigable;
    }

    /**
     * The flags are reset so that a re-attached view goes through create and resume again before
     * markers are drawn or the camera moves. Reading the cached status stores the vehicle position
     * straight away instead of waiting for the next status event.
     */
    @Override
    public void attachView(final NavigationMvpView view) {
        super.attachView(view);

        initialPositionDone = false;
        resumed = false;
        created = false;
        pendingSharedAddress = false;
        spotAngelsActive = false;

        // Check whether the current state is available already.
        final VehicleStatusEvent statusEvent = eventBus.getVehicleStatus();
        if (statusEvent != null) {
            updateVehicleStatus(statusEvent.getStatus());
        }

        updateParkopediaButton();
    }

    /**
     * clearSelection itself returns early without a view, so the selection is only dropped while
     * one is attached.
     */
    @Override
    public void stopUpdates() {
        super.stopUpdates();

        if (isViewAttached()) {
            getView().stopLocationUpdates();
            clearSelection();
        }
    }

    /**
     * Clearing the opt-in means the next attachView unchecks the parking toggle, and the next
     * onViewCreated selects the vehicle marker.
     */
    @Override
    public void onStop() {
        if (isViewAttached()) {
            getView().stopLocationUpdates();
        }

        sessionStore.setOptIn(false);
    }

    /**
     * The marker type is chosen before refreshMarkers so the highlight flags are right, and before
     * positionMap, which picks the camera target from it. The parking search is restored before
     * the timer load because loadSpotAngelsTimestamp skips fetching while the parking toggle is
     * checked.
     */
    @Override
    public void onViewCreated() {
        created = true;

        if (isViewAttached()) {
            selectVehicleMarkerType();
            refreshMarkers();
            updateLocationButton();
            positionMap();
            consumePendingSharedAddress();
            restoreParkingSearch();
            loadSpotAngelsTimestamp();
        }
    }

    /**
     * positionMap does nothing unless the view is also created, so onViewCreated or onResume,
     * whichever comes second, places the camera.
     */
    @Override
    public void onResume() {
        resumed = true;
        positionMap();
    }

    /**
     * A null location drops the user's fix. The refocus waits for initial positioning so that
     * positionMap, not this method, decides the first camera placement.
     */
    @Override
    public void setUserLocation(final Location location) {
        this.userLocation = location;

        updatePositioningButtons();
        updateLocationButton();
        updateSelectionPanel();
        updateVehiclePanel();

        if (initialPositionDone) {
            focusPositioningMode(true);
        }
    }

    /**
     * Without keepCurrentSelection, the old selection is dropped and the parking toggle and saved
     * search are reset. The destination is stored even without a view, so positionMap can still
     * frame it later. The camera moves here only once the view is created and resumed.
     */
    @Override
    public void selectDestination(final BaseDestination destination, final boolean keepCurrentSelection) {
        if (!keepCurrentSelection) {
            clearSelection();
            resetMapState();
        }

        resetPositioningMode();

        this.destination = destination;
        setMarkerType(LocationSource.DESTINATION);

        if (!isViewAttached()) {
            return;
        }

        updateSelectionPanel();
        updateDeleteMenuItem();

        if (!created) {
            return;
        }

        updateDestinationMarker();

        if (isReadyToShow()) {
            getView().setLocationState(destination.getLocation(), true, true);
        }
    }

    @Override
    public void selectParkingSpace(final BaseDestination destination, final ParkopediaSpace parkingSpace) {
        // Both fields are set before setMarkerType so that the marker and panel refreshes it
        // triggers already see the new space.
        this.parkingSpace = parkingSpace;
        this.destination = destination;

        resetPositioningMode();

        setMarkerType(LocationSource.PARKOPEDIA);

        if (!isViewAttached()) {
            return;
        }

        updateParkopediaPanel();
        updateVehiclePanel();
        updateDeleteMenuItem();

        if (!created) {
            return;
        }

        updateParkopediaMarker();

        if (isReadyToShow()) {
            getView().setLocationState(destination.getLocation(), true, true);
        }

        // Only the first address is reported, and nothing is reported for a space with no
        // addresses.
        if (!parkingSpace.getAddresses().isEmpty()) {
            AnalyticsTracker.trackParkopediaMarkerTap(parkingSpace.getAddresses().get(0));
        }
    }

    @Override
    public void showDestinationChoices(final MultiplePossibleDestination possibleDestination, final Location currentLocation) {
        clearSelection();
        resetPositioningMode();

        if (!isViewAttached()) {
            return;
        }

        // Markers are only shown once the view has been created.
        if (!created) {
            return;
        }

        if (isReadyToShow()) {
            if (getView().isParkopediaButtonChecked()) {
                searchParkingNear(currentLocation);
            }

            getView().showDestinationChoices(possibleDestination);
        }
    }

    @Override
    public void onRecentDestinationsClicked() {
        if (isViewAttached()) {
            getView().hideSpotAngelPanel();

        }
    }

    /**
     * Unlike the two user modes, vehicle positioning needs no location permission, so it goes
     * straight to selectPositioningMode, where tapping the active mode switches it off.
     */
    @Override
    public void selectVehiclePositioning() {
        if (isViewAttached()) {
            // In case there's currently a POI or Parkopedia marker selected, cancel it.
            clearSelection();
            selectPositioningMode(PositioningMode.VEHICLE);

            AnalyticsTracker.trackNavVehicleTap();
        }
    }

    @Override
    public void selectUserPositioning() {
        if (isViewAttached()) {
            // In case there's currently a POI or Parkopedia marker selected, cancel it.
            clearSelection();
            // requestPositioning asks for permission or for location services first when either is
            // missing.
            requestPositioning(PositioningMode.USER);

            AnalyticsTracker.trackNavLocationTap();
        }
    }

    @Override
    public void selectVehicleAndUserPositioning() {
        if (isViewAttached()) {
            // In case there's currently a POI or Parkopedia marker selected, cancel it.
            clearSelection();
            requestPositioning(PositioningMode.VEHICLE_AND_USER);

            AnalyticsTracker.trackNavVehicleAndLocationTap();
        }
    }

    @Override
    public void onMapTypeButtonClicked() {
        if (isViewAttached()) {
            getView().showMapTypeDialog();
        }
    }

    @Override
    public void onParkopediaButtonClicked(Location currentLocation) {
        if (!isViewAttached()) {
            return;
        }

        if (!getView().isParkopediaButtonChecked()) {
            searchParkingNear(currentLocation);
            getView().checkParkopediaButton();

            AnalyticsTracker.trackParkopediaEnabled();
        } else {
            clearSelection();
            getView().setParkopediaSheetVisible(false, currentVehicleHasNavigation());
            getView().clearParkopediaMarkers();
            getView().uncheckParkopediaButton();
            sessionStore.clearLocation();

            AnalyticsTracker.trackParkopediaDisabled();
        }
        sessionStore.setOptIn(getView().isParkopediaButtonChecked());
    }

    /**
     * Losing the permission drops the user fix. The explicit button updates cover the granted
     * case, where setUserLocation is not called.
     */
    @Override
    public void onLocationPermissionChanged(final PermissionChecker.PermissionStatus status) {
        locationPermission = status;

        if (!PermissionStatus.GRANTED.equals(locationPermission)) {
            setUserLocation(null);
        }

        updatePositioningButtons();
        updateLocationButton();
    }

    @Override
    public void onLocationEnabledChanged(final boolean enabled) {
        locationEnabled = enabled;

        if (!locationEnabled) {
            setUserLocation(null);
        }

        updatePositioningButtons();
        updateLocationButton();
    }

    /**
     * Updates start only with permission granted; whether location services are on is not checked
     * here.
     */
    @Override
    public void onUserLocationReady() {
        if (!isViewAttached()) {
            return;
        }

        if (PermissionStatus.GRANTED.equals(locationPermission)) {
            getView().startLocationUpdates();
        }
    }

    @Override
    public void onUserLocationEnabled() {
        if (!isViewAttached()) {
            return;
        }

        if (PermissionStatus.GRANTED.equals(locationPermission)) {
            getView().startLocationUpdates();
        }
    }

    @Override
    public void clearPositioningMode() {
        resetPositioningMode();
    }

    @Override
    public void onParkopediaSheetHidden() {
    }

    @Override
    public void onPredictionMarkerClicked(com.google.android.gms.maps.model.Marker marker) {
        if (!isViewAttached()) {
            return;
        }

        getView().onMarkerSelected(marker);


        AnalyticsTracker.trackSearchPoiMarkerTap();
    }

    @Override
    public void onParkopediaMarkerClicked(com.google.android.gms.maps.model.Marker marker) {
        if (!isViewAttached()) {
            return;
        }

        getView().onParkopediaMarkerSelected(marker);
    }

    /**
     * Tapping the already selected marker type deselects it, and tapping any other type selects
     * that one; either way the positioning mode is switched off. NONE is rejected with an
     * exception, because deselection goes through clearSelection.
     */
    @Override
    public void onMarkerTypeSelected(final LocationSource type) {
        if (LocationSource.NONE.equals(type)) {
            throw new IllegalStateException("This method may not be called with argument MarkerType.NONE");
        }

        resetPositioningMode();

        if (type.equals(markerType)) {
            clearSelection();

        } else {
            setMarkerType(type);
        }

        AnalyticsTracker.trackVehicleLocationMarkerTap();
    }

    @Override
    public void onMapClicked() {
        clearSelection();
    }

    @Override
    public void onMapMoved() {
        // Keep Parkopedia and SpotAngels selections while the map moves.
        if (markerType != LocationSource.PARKOPEDIA && !spotAngelsActive) {
            clearSelection();
        }
    }

    @Override
    public void onCancelSelection() {
        clearSelection();
    }

    @Override
    public void onStopSpotAngels() {
        final AuthEvent authEvent = eventBus.getAuthEvent();
        if (authEvent == null) {
            return;
        }

        if (isViewAttached()) {
            AnalyticsTracker.trackSpotAngelsCancel();
            vehicleApi.cancelSpotAngelsTimestamp(authEvent.getVehicleId(), new BaseCallback<SpotAngelsResponse>(eventBus) {
                @Override
                public void onCallCompleted() {
                    // The view may detach while the cancel request is in flight, so everything,
                    // including the superclass handling, is skipped once it is gone.
                    if (!isViewAttached()) {
                        return;
                    }

                    super.onCallCompleted();
                    eventBus.onEvent(new FlagEvent(false));
                    getView().showSpotAngelsCancelled();
                    onCancelSelection();
                }
            });
        }
    }

    @Override
    public void onShowSavedParkingSpace() {
        if (!isViewAttached()) {
            return;
        }
        if (selectedParkingSpace != null) {
            getView().showParkopediaSpace(selectedParkingSpace);
            getView().hideParkopediaSpace(selectedParkingSpace);
        }

        clearSelection();
    }

    @Override
    public void onShowVehicleLocation() {
        if (!isViewAttached()) {
            return;
        }
        if (vehiclePosition == null || !vehicleAddressVisible ) {
            return;
        }

        getView().showLocation(vehiclePosition.getLocation());
    }

    @Override
    public void showSelectedMarkerDetails() {
        if (!isViewAttached()) {
            return;
        }
        if (LocationSource.NONE.equals(markerType)) {
            return;
        }

        switch (markerType) {
            case DESTINATION:
            case PARKOPEDIA: {
                // The parking space is captured before the destination null check, so it is kept
                // even when nothing is opened.
                if (LocationSource.PARKOPEDIA.equals(markerType)) {
                    selectedParkingSpace = parkingSpace;
                }
                if (destination == null) {
                    return;
                }

                final VehicleFeatureAccess featureAccess = new VehicleFeatureAccess(getCurrentVehicle());

                if (featureAccess.hasNavigation()) {
                    getView().openSendToVehicle(destination);
                } else {
                    if (userNavigable) {
                        getView().navigateTo(destination.getLocation());
                    }
                }

                break;
            }
            case VEHICLE: {
                if (vehiclePosition == null || !vehicleAddressVisible) {
                    return;
                }

                getView().showLocation(vehiclePosition.getLocation());
                break;
            }
        }
    }

    @Override
    public void onOptionsMenuCreated() {
        updateDeleteMenuItem();
    }

    @Override
    public void onDeleteSavedDestinationClicked() {
        if (!(destination instanceof SavedDestination)) {
            return;
        }

        if (isViewAttached()) {
            getView().confirmDeleteDestination();
        }
    }

    @Override
    public void onDeleteSavedDestination() {
        if (!(destination instanceof SavedDestination)) {
            return;
        }

        if (isViewAttached()) {
            getView().setLoading(true);
        }

        final SavedDestination savedDestination = (SavedDestination) destination;
        vehicleApi.deleteSavedDestination(savedDestination.getId(), new BaseCallback(eventBus) {
            @Override
            public void onSuccessfulResponse(final Validatable dest) {
                onSavedDestinationDeleted((SavedDestination) dest);
            }

            @Override
            public void onCallCompleted() {
                if (isViewAttached()) {
                    getView().setLoading(false);
                }
            }

            public void onSavedDestinationDeleted(final SavedDestination deletedDestination) {
                // The destination captured when the request was sent is compared with the current
                // one, so a destination chosen while the request ran is not cleared.
                if (savedDestination.equals(destination)) {
                    clearDestination();
                }

                if (isViewAttached()) {
                    getView().showDestinationDeleted();
                }
            }

            @Override
            public void onNonSessionErrorEncountered(final NetworkingError error) {
                if (isViewAttached()) {
                    getView().showNetworkError(error);
                }
            }
        });
    }

    @Override
    protected void refresh() {
        if (!PermissionStatus.GRANTED.equals(locationPermission)
                && !PermissionStatus.DENIED_PERMANENTLY.equals(locationPermission)) {
            showPermissionRequest();
        }

        AnalyticsTracker.trackNavigationViewAppear();
    }

    @Override
    public void onClearParkingSpace() {
        markerType = LocationSource.PARKOPEDIA;
        parkingSpace = null;
        selectedParkingSpace = null;

        updateSelectionPanel();
        updateDeleteMenuItem();
    }

    @Override
    public void reserveParkopediaSpace(final Integer codeLabel) {
        if (isViewAttached()) {
            getView().openUrl(ParkopediaUtils.getBookingUrl(Integer.toString(codeLabel)));
        }
    }

    @Override
    public void clearDestination() {
        destination = null;
        parkingSpace = null;
        selectedParkingSpace = null;

        if (LocationSource.DESTINATION.equals(markerType)) {
            clearSelection();
        }

        updateDestinationMarker();
        updateSelectionPanel();
        updateDeleteMenuItem();
    }

    /**
     * Needs an auth event on the bus. Returns null when it has no vehicle session, which callers
     * such as onEvent(OperationsEvent) check.
     */
    private BaseVehicle getCurrentVehicle() {
        final AuthEvent authEvent = eventBus.getAuthEvent();

        if (!authEvent.hasVehicleSession()) {
            return null;
        }

        return authEvent.getVehicleSession().getBaseVehicle();
    }

    private boolean currentVehicleHasNavigation() {
        final VehicleFeatureAccess featureAccess = new VehicleFeatureAccess(getCurrentVehicle());

        return featureAccess.hasNavigation();
    }

    private boolean isReadyToShow() {
        return created && resumed;
    }

    /**
     * Example: vehicle known, permission granted, location on but no fix yet gives only VEHICLE;
     * once a fix arrives, USER and VEHICLE_AND_USER are added.
     */
    private Set<PositioningMode> getAvailablePositioningModes() {
        Set<PositioningMode> availableModes = new HashSet<>();

        if (hasUserLocation()) {
            availableModes.add(PositioningMode.USER);
        }

        if (vehiclePosition != null) {
            availableModes.add(PositioningMode.VEHICLE);
        }

        if (vehiclePosition != null && hasUserLocation()) {
            availableModes.add(PositioningMode.VEHICLE_AND_USER);
        }

        return availableModes;
    }

    private boolean isLocationAvailable() {
        return PermissionStatus.GRANTED.equals(locationPermission) && locationEnabled;
    }

    /**
     * True only when location access is usable but no fix has arrived; false whenever permission
     * or location services are missing.
     */
    private boolean isUserLocationMissing() {
        return isLocationAvailable() && userLocation == null;
    }

    private boolean hasUserLocation() {
        return isLocationAvailable() && userLocation != null;
    }

    private void selectPositioningMode(final PositioningMode mode) {
        if (PositioningMode.NONE.equals(mode)) {
            throw new IllegalStateException("This method may not be called with argument PositioningMode.NONE");
        }

        if (mode.equals(positioningMode)) {
            resetPositioningMode();

        } else {
            setPositioningMode(mode, true);
        }
    }

    /**
     * Without a parking opt-in, the vehicle is preselected; with one, the current markerType is
     * kept for the restored parking search.
     */
    private void selectVehicleMarkerType() {
        if (!sessionStore.isOptIn()) {
            markerType = LocationSource.VEHICLE;
        }

        updateSelectionPanel();
    }

    /**
     * Runs once per attach, and only when the view is attached, created and resumed. It prefers a
     * selected destination or vehicle marker, then frames whichever of the vehicle and user
     * locations exist. Example: no selection, with both positions known, gives VEHICLE_AND_USER
     * without animation, which shows both on a route.
     */
    private void positionMap() {
        if (initialPositionDone) {
            return;
        }

        if (!isViewAttached() || !isReadyToShow()) {
            return;
        }

        // When the map is ready, show the relevant area.
        // If a marker is selected, show that.
        // Otherwise, show the vehicle and/or mobile device with the vehicle on top.
        // Otherwise, reset the positioning mode.
        if (LocationSource.DESTINATION.equals(markerType) && destination != null) {
            getView().setLocationState(destination.getLocation(), true, false);
        } else if (LocationSource.VEHICLE.equals(markerType) && vehiclePosition != null) {
            getView().setLocationState(vehiclePosition.getLocation(), true, false);
        } else if (vehiclePosition != null && userLocation != null) {
            setPositioningMode(PositioningMode.VEHICLE_AND_USER, false);
        } else if (vehiclePosition != null) {
            setPositioningMode(PositioningMode.VEHICLE, false);
        } else if (userLocation != null) {
            setPositioningMode(PositioningMode.USER, false);
        } else {
            resetPositioningMode();
            getView().clearRoute();
        }

        // Set in every branch, including the empty one, so later lifecycle calls return at the
        // first check.
        initialPositionDone = true;
    }

    private void consumePendingSharedAddress() {
        if (!pendingSharedAddress) {
            return;
        }

        if (isViewAttached()) {
            // The flag clears only once a view has opened the destination search, where the address
            // is picked up; until then the address stays pending.
            getView().openDestinationSearch();
            pendingSharedAddress = false;
        }
    }

    /**
     * Repeats the last search that searchParkingNear saved on success; failed or empty searches
     * clear the saved location, so nothing is restored.
     */
    private void restoreParkingSearch() {
        if (isViewAttached() && getView().isParkopediaButtonChecked()) {
            Location location = sessionStore.getLocation();
            if (location != null) {
                searchParkingNear(location);
            }
        }
    }

    /**
     * Used when the status has no vehicle location; updatePositioningButtons resets a mode that
     * needed the vehicle, and a selected vehicle marker is deselected.
     */
    private void clearVehiclePosition() {
        vehiclePosition = null;

        updatePositioningButtons();

        if (LocationSource.VEHICLE.equals(markerType)) {
            clearSelection();
        }
    }

    /**
     * Without a view, markerType is left unchanged. A parking selection only updates the parking
     * marker and sheet and leaves spotAngelsActive as it is. Any other selection refreshes all
     * markers and panels and turns off the parking timer display.
     */
    private void clearSelection() {
        if (!isViewAttached()) {
            return;
        }

        if (LocationSource.PARKOPEDIA.equals(markerType)) {
            markerType = LocationSource.NONE;
            updateParkopediaMarker();
            // parkingSpace must still be set here, because updateParkopediaPanel only changes the
            // sheet's visibility when it is non-null; nulling it first would leave the sheet
            // showing.
            updateParkopediaPanel();
            parkingSpace = null;
        } else {
            markerType = LocationSource.NONE;
            refreshMarkers();
            updateSelectionPanel();
            setSpotAngelsActive(false);
            updateVehiclePanel();
        }

        updateDeleteMenuItem();
    }

    private void showLocationDisabled() {
        if (isViewAttached()) {
            getView().showLocationProvidersDialog();
        }
    }

    private void showPermissionRequest() {
        if (!isViewAttached()) {
            return;
        }

        // Marked done before the dialog is shown, whatever the user then chooses;
        // showPermanentlyDenied does the same.
        sessionStore.setOnboardingDone();
        getView().requestLocationPermission();
    }

    private void showPermanentlyDenied() {
        if (!isViewAttached()) {
            return;
        }

        sessionStore.setOnboardingDone();
        getView().showLocationSettingsDialog();
    }

    private void resetPositioningMode() {
        positioningMode = PositioningMode.NONE;
        updatePositioningButtons();
    }

    private void refreshMarkers() {
        updateDestinationMarker();
        updateParkopediaMarker();
        updateVehicleMarker();
    }

    private void updateDestinationMarker() {
        if (!isViewAttached() || !created) {
            return;
        }

        if (destination != null) {
            // The second argument highlights the marker while the destination is the selected
            // item.
            getView().setDestinationMarker(
                    destination.getLocation(),
                    LocationSource.DESTINATION.equals(markerType));
        } else {
            getView().removeDestinationMarker();
        }
    }

    private void updateParkopediaMarker() {
        if (!isViewAttached() || !created) {
            return;
        }

        // The parking marker exists only while the parking item is selected, so its highlight
        // argument is always true in this branch.
        if (parkingSpace != null && destination != null && LocationSource.PARKOPEDIA.equals(markerType)) {
            getView().setParkopediaMarker(parkingSpace, destination.getLocation(), LocationSource.PARKOPEDIA.equals(markerType));
        } else {
            getView().removeParkopediaMarker();
        }
    }

    private void updateVehicleMarker() {
        if (!isViewAttached() || !created) {
            return;
        }

        if (vehiclePosition != null) {
            getView().setVehicleMarker(
                    vehiclePosition.getLocation(),
                    LocationSource.VEHICLE.equals(markerType));
        } else {
            getView().removeVehicleMarker();
        }
    }

    /**
     * While the timer display is active, the location sheet is hidden and its details are not
     * refreshed, because the vehicle panel shows them instead. Otherwise the sheet is visible only
     * when the selected destination or vehicle actually has data.
     */
    private void updateSelectionPanel() {
        if (!isViewAttached()) {
            return;
        }

        if (spotAngelsActive) {
            getView().setLocationSheetVisible(!spotAngelsActive);
            return;
        }

        if (LocationSource.DESTINATION.equals(markerType) && destination != null) {
            showDestinationDetails(destination);
        } else if (LocationSource.VEHICLE.equals(markerType) && vehiclePosition != null) {
            showVehicleDetails();
        }

        final boolean showDetails = (LocationSource.DESTINATION.equals(markerType) && destination != null)
                || (LocationSource.VEHICLE.equals(markerType) && vehiclePosition != null);

        getView().setLocationSheetVisible(showDetails);
    }

    private void updateParkopediaPanel() {
        if (!isViewAttached()) {
            return;
        }

        if (LocationSource.PARKOPEDIA.equals(markerType) && parkingSpace != null) {
            showParkingSpaceDetails(destination, parkingSpace);
        }

        // Visibility depends on the destination, while the details above need a parking space; the
        // sheet is left untouched when there is no space.
        final boolean showDetails = LocationSource.PARKOPEDIA.equals(markerType) && destination != null;

        if (parkingSpace != null) {
            getView().setParkopediaSheetVisible(showDetails, currentVehicleHasNavigation());
        }
    }

    /**
     * With the timer display inactive, this only hides the timer sheet; with it active,
     * showSpotAngelsDetails fills and shows it.
     */
    public void updateVehiclePanel() {
        if (!isViewAttached()) {
            return;
        }

        if (spotAngelsActive) {
            showSpotAngelsDetails();
        } else {
            getView().setSpotAngelSheetVisible(spotAngelsActive, currentVehicleHasNavigation());
        }
    }

    /**
     * The route origin comes from getFocusLocation, which prefers the vehicle over the user.
     */
    private void showDestinationDetails(final BaseDestination destination) {
        if (!isViewAttached()) {
            return;
        }

        final Location location = destination.getLocation();
        final Address address = destination.getAddress();

        getView().showAddressRoute(destination.getName(), address, location, getFocusLocation(), currentVehicleHasNavigation(), userNavigable);
    }

    /**
     * Reached from updateSelectionPanel only with a vehiclePosition; a current vehicle is needed
     * for its nickname. The user location is passed only while location access is usable.
     */
    private void showVehicleDetails() {
        if (!isViewAttached()) {
            return;
        }

        final Address address = vehiclePosition.getAddress();
        getView().showLocationDetails(
                vehiclePosition.getLocation(),
                vehiclePosition.getTimestamp(),
                address,
                getCurrentVehicle().getNickname(),
                hasUserLocation() ? userLocation : null,
                vehicleAddressVisible);

        getView().setLocationSheetVisible(vehiclePosition != null && !LocationSource.NONE.equals(markerType));
    }

    /**
     * Like showVehicleDetails, but it also passes arrivalTime and drives the timer sheet instead
     * of the location sheet.
     */
    private void showSpotAngelsDetails() {
        if (vehiclePosition == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }

        final Address address = vehiclePosition.getAddress();
        getView().showFullLocationDetails(
                vehiclePosition.getLocation(),
                vehiclePosition.getTimestamp(),
                address,
                getCurrentVehicle().getNickname(),
                hasUserLocation() ? userLocation : null,
                arrivalTime, vehicleAddressVisible);

        getView().setSpotAngelSheetVisible(vehiclePosition != null && spotAngelsActive, currentVehicleHasNavigation());
    }

    private void showParkingSpaceDetails(final BaseDestination destination, final ParkopediaSpace parkingSpace) {
        if (!isViewAttached()) {
            return;
        }

        final Location location = destination.getLocation();
        final Address address = destination.getAddress();

        getView().showParkopediaRoute(destination.getName(), address, getFocusLocation(), location, currentVehicleHasNavigation(), userNavigable, parkingSpace, stringRefs);
    }

    /**
     * Vehicle first, then user; null when neither is known.
     */
    private Location getFocusLocation() {
        if (vehiclePosition != null) {
            return vehiclePosition.getLocation();
        } else if (userLocation != null) {
            return userLocation;
        }

        return null;
    }

    private void updateDeleteMenuItem() {
        if (!isViewAttached()) {
            return;
        }

        if (LocationSource.DESTINATION.equals(markerType) && destination instanceof SavedDestination) {
            getView().showDeleteMenuItem();
        } else {
            getView().hideDeleteMenuItem();
        }
    }

    /**
     * Only a selected destination or vehicle moves the camera; parking and NONE leave it where it
     * is.
     */
    private void focusSelectedLocation() {
        if (!isViewAttached() || !isReadyToShow()) {
            return;
        }

        Location location = null;

        if (LocationSource.DESTINATION.equals(markerType) && destination != null) {
            location = destination.getLocation();
        } else if (LocationSource.VEHICLE.equals(markerType) && vehiclePosition != null) {
            location = vehiclePosition.getLocation();
        }

        if (location != null) {
            getView().setLocationState(location, false, true);
        }
    }

    private void updatePositioningButtons() {
        if (!isViewAttached()) {
            return;
        }

        final Set<PositioningMode> availableModes = getAvailablePositioningModes();

        getView().setVehiclePositioningEnabled(availableModes.contains(PositioningMode.VEHICLE));
        // The user button stays enabled when permission or location services are missing, so
        // tapping it can ask for them through requestPositioning. It is disabled only while access
        // works but no fix has arrived.
        getView().setUserPositioningEnabled(availableModes.contains(PositioningMode.USER) || !isUserLocationMissing());
        // The combined button follows the same rule but also needs a known vehicle position.
        getView().setVehicleAndUserPositioningEnabled(availableModes.contains(PositioningMode.VEHICLE_AND_USER) || vehiclePosition != null && !isUserLocationMissing());

        if (PositioningMode.NONE.equals(positioningMode)) {
            getView().clearPositioningButtons();
        } else if (!availableModes.contains(positioningMode)) {
            resetPositioningMode();
        } else {
            getView().showPositioningMode(positioningMode);
        }
    }

    private void updateLocationButton() {
        if (!isViewAttached() || !created) {
            return;
        }

        getView().setMyLocationEnabled(hasUserLocation());
    }

    /**
     * Every caller shown runs updatePositioningButtons first, which resets a mode whose locations
     * are gone, so the locations used here are present.
     */
    private void focusPositioningMode(final boolean animate) {
        if (!isViewAttached() || PositioningMode.NONE.equals(positioningMode)) {
            return;
        }

        switch (positioningMode) {
            case VEHICLE: {
                getView().setLocationState(vehiclePosition.getLocation(), true, animate);
                break;
            }
            case USER: {
                getView().setLocationState(userLocation, true, animate);
                break;
            }
            case VEHICLE_AND_USER: {
                getView().showRoute(vehiclePosition.getLocation(), userLocation, animate);
                break;
            }
        }
    }

    /**
     * A null location does nothing, not even the loading indicator. The request is asynchronous,
     * and both callbacks check the view again because it may detach before the reply arrives.
     */
    private void searchParkingNear(final Location location) {
        if (!isViewAttached()) {
            return;
        }

        if (location != null) {
            getView().setLoading(true);
            parkopediaApi.searchByLocation(location, 500, new retrofit2.Callback<ParkopediaResponse>() {
                @Override
                public void onResponse(retrofit2.Call<ParkopediaResponse> call, Response<ParkopediaResponse> response) {
                    synchronized (this) {
                        if (!isViewAttached()) {
                            return;
                        }

                        final ParkopediaResponse body = response.body();
                        // A missing body or any status other than "OK" counts as no parking found.
                        if (body != null && body.getStatus().equals("OK")) {
                            final ParkopediaResult result = body.getResult();
                            handleParkopediaResult(result);
                        } else {
                            showNoParkingFound();
                        }

                        getView().setLoading(false);
                        // Saving the searched location lets restoreParkingSearch repeat the
                        // search when the view is created again.
                        sessionStore.setLocation(location);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<ParkopediaResponse> call, Throwable t) {
                    if (!isViewAttached()) {
                        return;
                    }

                    showNoParkingFound();
                    getView().setLoading(false);
                    // Clearing the saved location stops restoreParkingSearch from repeating a
                    // failed search.
                    sessionStore.clearLocation();
                }
            });
        }
    }

    private void handleParkopediaResult(ParkopediaResult parkopediaResult) {
        // To guard against repeated results, clear out any already-selected destination.
        clearSelection();
        resetPositioningMode();
        // The PARKOPEDIA marker type is set even when the results are dropped below.
        setMarkerType(LocationSource.PARKOPEDIA);
        if (!isViewAttached()) {
            return;
        }

        // Markers are only shown once the view has been created.
        if (!created) {
            return;
        }

        // Results that arrive before the view is both created and resumed are discarded, including
        // their string refs. An empty list is reported as no parking, which also unchecks the
        // toggle.
        if (isReadyToShow()) {
            stringRefs = parkopediaResult.getStringRefs();
            if (!parkopediaResult.getSpaces().isEmpty()) {
                getView().showParkopediaSpaces(parkopediaResult.getSpaces());
            } else {
                showNoParkingFound();
            }

        }
    }

    private void showNoParkingFound() {
        if (!isViewAttached()) {
            return;
        }

        getView().showParkingNotFound();
        // Resetting unchecks the toggle and clears the saved search and opt-in, so an empty or
        // failed search is not restored later.
        resetMapState();
    }

    private void resetMapState() {
        if (!isViewAttached()) {
            return;
        }

        getView().uncheckParkopediaButton();
        sessionStore.clearLocation();
        sessionStore.setOptIn(false);
    }

    /**
     * Fetches the timer only with no parking space, the parking toggle off and no destination
     * selected. setMarkerType calls this on every selection, so these checks decide whether a
     * request is made at all.
     */
    private void loadSpotAngelsTimestamp() {
        final AuthEvent authEvent = eventBus.getAuthEvent();
        if (authEvent == null) {
            return;
        }

       if (isViewAttached() && parkingSpace == null && !getView().isParkopediaButtonChecked() && !markerType.equals(LocationSource.DESTINATION)) {
           getView().setLoading(true);
           vehicleApi.getSpotAngelsTimestamp(authEvent.getVehicleId(), new BaseCallback(eventBus) {
                @Override
                public void onSuccessfulResponse(final Validatable response) {
                    onSpotAngelsResponse((SpotAngelsResponse) response);
                }

                @Override
                public void onCallCompleted() {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().setLoading(false);
                }

                public void onSpotAngelsResponse(final SpotAngelsResponse response) {
                    if (!isViewAttached()) {
                        return;
                    }

                    // A reply for a vehicle other than the current one drops the flag event and
                    // changes nothing on screen.
                    if (!response.getVehicleId().equals(eventBus.getAuthEvent().getVehicleId())) {
                        eventBus.removeFlagEvent();
                        return;
                    }

                    // The panel shows the time of day the parking timer runs out.
                    setArrivalTime(response.getExpireTimestamp());
                    refreshVehicleTimestamp();
                }
            });
        }
    }

    /**
     * Converts epoch milliseconds to the device's time zone and keeps only the 12-hour clock time,
     * so an expiry at 14:05 local time shows "02:05". markerType is set directly;
     * refreshVehicleTimestamp does the refresh afterwards.
     */
    private void setArrivalTime(final long expireTimestamp) {
        arrivalTime = org.threeten.bp.Instant.ofEpochMilli(expireTimestamp)
                .atZone(ZoneId.systemDefault())
                .toLocalTime()
                .format(org.threeten.bp.format.DateTimeFormatter.ofPattern("hh:mm"));

        setSpotAngelsActive(true);
        markerType = LocationSource.VEHICLE;
    }

    /**
     * Calls getView directly, so it relies on its caller having checked that a view is attached.
     * Re-applying the cached status refocuses the camera and panels.
     */
    private void refreshVehicleTimestamp() {
        getView().clearPredictionMarkers();
        updateSelectionPanel();
        updateVehiclePanel();
        refreshMarkers();

        final VehicleStatusEvent event = eventBus.getVehicleStatus();
        if (event != null) {
            updateVehicleStatus(event.getStatus());
        }
    }

    private void setSpotAngelsActive(final boolean active) {
        this.spotAngelsActive = active;
    }

    /**
     * Mirrors the stored opt-in, which onStop and resetMapState clear.
     */
    private void updateParkopediaButton() {
        if (!isViewAttached()) {
            return;
        }

        if (sessionStore.isOptIn()) {
            getView().checkParkopediaButton();
        } else {
            getView().uncheckParkopediaButton();
        }
    }

    /**
     * sticky = true delivers the most recent event of each type when the subscriber registers, on
     * the main thread. The status is stored even without a view, and the update methods check for
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final VehicleStatusEvent event) {
        updateVehicleStatus(event.getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final FlagEvent flagEvent) {
        if (!isViewAttached()) {
            return;
        }

        loadSpotAngelsTimestamp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final OperationsEvent operationsEvent) {
        if (!isViewAttached()) {
            return;
        }

        final List<VehicleOperationType> runningTypes = new ArrayList<>();
        // Without a vehicle session there is no current vehicle, so no operations count as running.
        final BaseVehicle currentVehicle = getCurrentVehicle();
        if (currentVehicle != null) {
            runningTypes.addAll(operationsEvent.getPrioritizedRunningTypes(currentVehicle.getId(), statusOperations));
        }
        getView().setStatusProgressVisible(!runningTypes.isEmpty());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final SharedAddressEvent addressEvent) {
        if (!isViewAttached()) {
            return;
        }

        // An empty list reports that no address was found and drops the event. Otherwise the
        // destination search opens once the view is created.
        if (addressEvent.getAddresses().size() == 0) {
            getView().showAddressNotFound();
            eventBus.removeSharedAddress();
        } else {
            pendingSharedAddress = true;
        }
    }

    /**
     * A null status and a status without a location both clear the vehicle position.
     */
    private void updateVehicleStatus(final VehicleStatus status) {
        final VehiclePosition position = VehiclePosition.fromVehicleStatus(status);
        if (position == null) {
            clearVehiclePosition();
            return;
        }

        setVehiclePosition(position);
    }

    private void setVehiclePosition(final VehiclePosition position) {
        this.vehiclePosition = position;

        updateVehicleMarker();
        updateSelectionPanel();
        updateVehiclePanel();
        updatePositioningButtons();

        // After initial positioning, a selected vehicle marker makes the camera follow the
        // vehicle; otherwise the active positioning mode is refocused.
        if (initialPositionDone) {
            if (LocationSource.VEHICLE.equals(markerType) && isViewAttached()) {
                getView().setLocationState(this.vehiclePosition.getLocation(), false, true);
            } else {
                focusPositioningMode(true);
            }
        }
    }

    private void setPositioningMode(final PositioningMode mode, final boolean animate) {
        this.positioningMode = mode;

        updatePositioningButtons();
        focusPositioningMode(animate);
    }

    /**
     * Example: a permanently denied permission opens the settings dialog, a null or other status
     * asks for permission, and a granted permission with location services off shows the providers
     * dialog.
     */
    private void requestPositioning(final PositioningMode mode) {
        if (PermissionStatus.GRANTED.equals(locationPermission)) {
            if (locationEnabled) {
                selectPositioningMode(mode);
            } else {
                showLocationDisabled();
            }
        } else if (PermissionStatus.DENIED_PERMANENTLY.equals(locationPermission)) {
            showPermanentlyDenied();
        } else {
            showPermissionRequest();
        }
    }

    /**
     * NONE is rejected, because deselection goes through clearSelection. After storing the type,
     * this refreshes markers, panels and the menu, moves the camera to the selection and may load
     * the parking timer.
     */
    private void setMarkerType(final LocationSource type) {
        if (LocationSource.NONE.equals(type)) {
            throw new IllegalStateException("Should call clearSelectedMarkerType instead.");
        }

        markerType = type;

        refreshMarkers();
        updateSelectionPanel();
        updateParkopediaPanel();
        updateDeleteMenuItem();
        focusSelectedLocation();
        loadSpotAngelsTimestamp();
    }

}
