/*
 * Shows a map of the vehicle, the user, destination choices and parking spaces, sends map, button,
 * sheet and location events to the presenter, and carries out the view commands the presenter
 * calls back. onCreateView builds the location client, the three bottom sheets and the marker icon
 * renderer, then asks for the map asynchronously; onMapReady wires the map listeners and only then
 * tells the presenter the view exists. Lifecycle calls are forwarded to the MapView, and fused
 * location fixes and availability changes go to the presenter. Results from the search,
 * recent-destination and send screens return through onActivityResult and go on to the presenter.
 * Markers added for choices and parking spaces are tracked in maps keyed by marker id, so a
 * clicked marker can be turned back into its destination or space.
 */
package com.vw.herbie.ui.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaApi;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaSpace;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaStringRefs;
import com.vw.herbie.data.api.models.vehicles.destinations.BaseDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.MultiplePossibleDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.util.MapIntentFactory;
import com.vw.herbie.ui.BaseTabFragment;
import com.vw.herbie.ui.UriIntents;
import com.vw.herbie.ui.navigation.history.RecentDestinationsActivity;
import com.vw.herbie.ui.navigation.parkopedia.ParkopediaDetailsView;
import com.vw.herbie.ui.navigation.search.NewDestinationsActivity;
import com.vw.herbie.ui.navigation.send.SendToVehicleActivity;
import com.vw.herbie.ui.views.imageviews.CustomImageView;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.IntentAvailability;
import com.vw.herbie.util.PermissionChecker;
import com.vw.herbie.util.options.ParkopediaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.OffsetDateTime;

/**
 * Acts as the Play services connection callback, the map-ready callback and the MVP view. Every
 * presenter call casts the inherited presenter field to NavigationMapView, so buildPresenter must
 * return that type.
 */
public final class NavigationFragment extends BaseTabFragment implements
        GoogleApiClient.ConnectionCallbacks,
        OnMapReadyCallback,
        NavigationMvpView {

    /**
     * The contiguous United States. clearRoute shows it with padding, and
     * launchNewDestinationSearch uses it as the search bounds until the camera has reported a
     * position.
     */
    private static final LatLngBounds DEFAULT_BOUNDS = new LatLngBounds(
            new LatLng(24.396308, -124.848974),
            new LatLng(49.384358, -66.885444));
    // Map controls
    @BindView(R.id.button_user_location)
    protected CustomImageView userLocationButton;
    /**
     * The three positioning buttons work as checkable toggles, and showPositioningMode keeps at
     * most one of them checked.
     */
    @BindView(R.id.button_vehicle_location)
    protected CustomImageView vehicleLocationButton;
    @BindView(R.id.button_vehicle_and_user_location)
    protected CustomImageView vehicleAndUserLocationButton;
    @BindView(R.id.button_map_type)
    protected CustomImageView mapTypeButton;
    /**
     * Checked state shows whether parking results are on; the presenter reads it through
     * isParkopediaButtonChecked.
     */
    @BindView(R.id.button_parkopedia)
    protected CustomImageView parkopediaButton;
    @BindView(R.id.button_search)
    protected View searchButton;
    /**
     * Its right edge feeds computeControlsBound, and the layout listener in onCreateView waits
     * until it has a nonzero width.
     */
    @BindView(R.id.container_positioning_controls)
    protected View positioningControlsContainer;
    /**
     * Not bound from the fragment layout: setupMarkerIcons takes it from the off-screen marker
     * view, and renderParkopediaMarker writes each space's price into it before the view is drawn
     * to a bitmap.
     */
    protected TextView parkopediaPriceLabel;

    // Location details
    @BindView(R.id.view_location_details)
    protected LocationDetailsView locationDetailsView;

    /**
     * The MapView needs every lifecycle callback forwarded to it (onCreate, onStart, onResume,
     * onPause, onStop, onDestroy, onSaveInstanceState, onLowMemory) or the map does not draw or
     * release its resources.
     */
    @BindView(R.id.map_view)
    protected MapView mapView;
    /**
     * Switched by setStatusProgressVisible; setLoading uses the base fragment's showProgress and
     * hideProgress instead.
     */
    @BindView(R.id.progress_indicator)
    protected View progressIndicator;
    @BindView(R.id.button_recent_destinations)
    protected FloatingActionButton recentDestinationsButton;
    @BindString(R.string.dialog_title_map_type)
    protected String dialogTitleMapType;
    /**
     * The three map type labels fill the list in showMapTypeDialog, and the tapped label is
     * matched back to a map type by string equality.
     */
    @BindString(R.string.map_type_normal)
    protected String mapTypeNormal;
    @BindString(R.string.map_type_hybrid)
    protected String mapTypeHybrid;
    @BindString(R.string.map_type_satellite)
    protected String mapTypeSatellite;
    @BindString(R.string.toast_search_destination_address_not_found)
    protected String addressNotFoundString;
    @BindString(R.string.toast_parkopedia_space_not_found)
    protected String parkingNotFoundString;
    @BindString(R.string.parkopedia_marker_pin_no_price_label)
    protected String parkopediaMarkerNoPriceText;
    // Parkopedia details
    @BindView(R.id.view_parkopedia_details)
    protected ParkopediaDetailsView parkopediaDetailsView;
    // SpotAngel details
    @BindView(R.id.view_spot_angel_details)
    protected SpotAngelView spotAngelDetailsView;
    // Bottom sheets
    private BottomSheetBehavior locationSheet;
    /**
     * Created in setupParkopediaSheet; setLocationSheetVisible hides it whenever the location
     * sheet is shown.
     */
    private BottomSheetBehavior parkopediaSheet;
    /**
     * Created in setupSpotAngelSheet and driven only by setSpotAngelSheetVisible and the user's
     * drag.
     */
    private BottomSheetBehavior spotAngelSheet;
    // menu
    private MenuItem deleteMenuItem;
    // Map
    private GoogleMap googleMap;
    /**
     * Built once per fragment instance in setupLocationClient and kept across view recreation;
     * onStart connects it and stopLocationUpdates disconnects it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Set up alongside the client: high accuracy, one fix every 15 seconds.
     */
    private LocationRequest locationRequest;
    /**
     * Guards vehicleMarker, so removing the old marker and adding the new one in setVehicleMarker
     * happen as one step.
     */
    private final Object vehicleMarkerLock = new Object();
    /**
     * One lock covers both destinationMarker and parkopediaMarker, so replacing either of them is
     * serialized against the other.
     */
    private final Object destinationMarkerLock = new Object();
    /**
     * Single destination pin, tagged DESTINATION; null when none is shown.
     */
    private Marker destinationMarker;
    /**
     * Single parking pin placed at the vehicle, tagged PARKOPEDIA; it is never added to
     * parkopediaSpaces, so onParkopediaMarkerSelected finds no space for it.
     */
    private Marker parkopediaMarker;
    /**
     * Vehicle pin tagged VEHICLE; null when none is shown.
     */
    private Marker vehicleMarker;

    /**
     * Updates are delivered on the main looper, as requested in startLocationUpdates. Every fix
     * goes to the presenter, and availability changes re-run the permission and availability
     * checks.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        // Converts only the newest fix in the batch; earlier fixes in the same result are dropped.
        @Override
        public void onLocationResult(LocationResult locationResult) {
            ((NavigationMapView) presenter)
                    .setUserLocation(Location.fromAndroidLocation(locationResult.getLastLocation()));
        }

        // Re-reads both the permission and the fused availability, not just the flag in the
        // callback's argument.
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            refreshLocationState();
        }
    };
    /**
     * The four pin descriptors are created on first use and then reused; BitmapDescriptorFactory
     * only works after the Maps library is initialized, which is ensured by the time a marker is
     * placed.
     */
    private BitmapDescriptor vehicleIcon;
    private BitmapDescriptor selectedVehicleIcon;
    private BitmapDescriptor poiIcon;
    private BitmapDescriptor selectedPoiIcon;
    /**
     * Renders the inflated marker layout to a bitmap; its content view is shared, so each call
     * sets the pin and price and then draws.
     */
    private IconGenerator markerIconFactory;
    private ImageView parkopediaMarkerIcon;
    /**
     * Camera target, updated when the camera goes idle, when search opens and when the parking
     * button is tapped; null until one of those happens.
     */
    private LatLng lastLatLng;
    /**
     * Zero until computeControlsBound runs after the first layout with real widths; after that it
     * is not recomputed.
     */
    private int controlsRightBound;
    /**
     * Search bounds passed to the search screen; launchNewDestinationSearch narrows it to the
     * single point lastLatLng once that is known.
     */
    private LatLngBounds mapBounds = DEFAULT_BOUNDS;
    /**
     * Maps a prediction marker's id to the destination it was drawn for, so a tapped marker can be
     * resolved in onMarkerSelected.
     */
    private final Map<String, NewDestination> predictionDestinations = new HashMap<>();
    /**
     * Maps a parking marker's id to its space; hideParkopediaSpace searches it in reverse by
     * instance identity.
     */
    private final Map<String, ParkopediaSpace> parkopediaSpaces = new HashMap<>();
    /**
     * Markers kept in the order they were added, so they can be removed from the map and included
     * in the camera fit.
     */
    private final List<Marker> predictionMarkers =
            new ArrayList<>();
    /**
     * Same role as predictionMarkers for parking spaces; its entries share ids with
     * parkopediaSpaces.
     */
    private final List<Marker> parkopediaMarkers =
            new ArrayList<>();
    /**
     * Id of the last selected choice or parking marker; onMarkerSelected compares against it to
     * tell a tap on a new marker from a repeat tap on the same one.
     */
    private String selectedMarkerId = "";

    /**
     * Called by the MVP base to get the presenter; buildPresenter supplies the concrete instance.
     */
    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Sets up the map, the location client, the sheets and the icons on the inflated view, then
     * starts the async map load that later calls onMapReady.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every bound field below is read from this view, so this call has to run first.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Waits for a layout pass that has real sizes before measuring the controls and resuming
        // the presenter; views report zero width before they are measured.
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Both widths must be positive, because computeControlsBound reads the
                        // container's right edge and the map's width.
                        if (mapView.getWidth() > 0
                                && NavigationFragment.this.positioningControlsContainer.getWidth() > 0) {
                            // Removing the listener first makes this run once; later layout passes
                            // would otherwise call presenter onResume again.
                            mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            computeControlsBound();
                            ((NavigationMapView) presenter).onResume();
                        }
                    }
                });
        // Auto-managed Google API clients can be registered only once per activity and client id,
        // and this instance keeps its client when the view is recreated, so it is built only on
        // the first pass.
        if (googleApiClient == null) {
            setupLocationClient();
        }
        setupLocationDetailsSheet();
        setupParkopediaSheet();
        setupMarkerIcons();
        setupSpotAngelSheet();
        // The saved bundle restores the map's camera and state; it must be forwarded before
        // getMapAsync.
        mapView.onCreate(savedInstanceState);
        // onMapReady is called later on the main thread; until then googleMap is null, and methods
        // that use it must not run.
        mapView.getMapAsync(this);
        // Without this the fragment's menu, with its delete item, is never inflated.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Forwards start to the map, pushes the current permission and availability to the presenter,
     * starts presenter updates and connects the location client; onConnected follows once the
     * connection is made.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        // Runs before the client connects, so availability is reported as false here; onConnected
        // refreshes it again.
        refreshLocationState();
        ((NavigationMapView) presenter).startUpdates();
        // An auto-managed client may already be connecting with the activity, and a second connect
        // call is skipped in that case.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * The map is paused before the fragment, the reverse of onResume.
     */
    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * Presenter updates stop first, while the map is still started.
     */
    @Override
    public void onStop() {
        ((NavigationMapView) presenter).stopUpdates();
        mapView.onStop();
        super.onStop();
    }

    /**
     * Both fields are checked because destruction can come before the view or the presenter was
     * set up.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            ((NavigationMapView) presenter).onStop();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Saves the map state into the same bundle that onCreateView hands to mapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Lets the MapView free its tile caches.
     */
    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    /**
     * Inflates the menu, keeps the delete item for the show and hide calls, and then lets the
     * presenter choose its first visibility.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_navigation, menu);
        // Kept in a field because showDeleteMenuItem and hideDeleteMenuItem change it later and do
        // nothing while it is still null.
        deleteMenuItem = menu.findItem(R.id.menu_item_delete_saved_destination);
        // Tints the delete icon to match the light toolbar. The item starts visible or hidden
        // according to what the presenter shows.
        deleteMenuItem.getIcon().setColorFilter(ContextCompat.getColor(getActivity(), R.color.toolbar_light_menu_icon), PorterDuff.Mode.SRC_ATOP);
        ((NavigationMapView) presenter).onOptionsMenuCreated();
    }

    /**
     * Only the delete item is handled here; anything else goes to the base fragment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_delete_saved_destination) {
            ((NavigationMapView) presenter).onDeleteSavedDestinationClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes results by request code: 8210 from launchNewDestinationSearch, 4372 from
     * hideSpotAngelPanel and 4374 from openSendToVehicle. Any other code goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A search result carries either a list of possible matches or one chosen destination.
        if (requestCode == 8210) {
            // On RESULT_OK the extras are read from data without a null check, so the search
            // screen must return an intent.
            if (resultCode == Activity.RESULT_OK) {
                // This branch reads lastLatLng, and uses the centre of the search bounds when the
                // camera never went idle or was never read.
                if (data.getParcelableExtra("NEW_DESTINATION_LIST") != null) {
                    // Several matches are handed to the presenter together with a reference point,
                    // which the presenter then uses to show the choices.
                    MultiplePossibleDestination destinations = data.getParcelableExtra("NEW_DESTINATION_LIST");
                    LatLng center = lastLatLng != null ? lastLatLng : mapBounds.getCenter();
                            ((NavigationMapView) presenter)
                            .showDestinationChoices(destinations, new Location(center.latitude,center.longitude));
                } else {
                    // A single match is selected directly, with the same false flag that the
                    // recent-destination path uses.
                    NewDestination destination =
                            data.getParcelableExtra("NEW_DESTINATION");
                    ((NavigationMapView) presenter).selectDestination(destination, false);
                }
            } else if (resultCode == Activity.RESULT_CANCELED &&
                    data != null && data.getBooleanExtra("SHOW_CAR_NET_UPDATE_DIALOG", false)) {
                showDialog(new DialogFactory(AppInfo.getInstance()).createUpdateCarNetDialog(getActivity()));
            }
        } else if (requestCode == 4372 && resultCode == Activity.RESULT_OK) {
            SavedDestination destination =
                    data.getParcelableExtra("RECENT_DESTINATION");
            ((NavigationMapView) presenter).selectDestination(destination, false);
        } else if (requestCode == 4374 && resultCode == Activity.RESULT_OK) {
            ((NavigationMapView) presenter).onShowSavedParkingSpace();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles only the 4373 request; other codes are ignored without calling super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 4373 matches the request in requestLocationPermission. The state is refreshed whatever
        // was granted, so the presenter sees the real permission.
        if (requestCode == 4373){
            refreshLocationState();
            ((NavigationMapView) presenter).onUserLocationEnabled();
        }
    }

    /**
     * Stores the map, turns off compass, tilt and the built-in my-location button, and installs
     * camera, click and marker listeners. presenter onViewCreated runs last, so the presenter can
     * drive the map once every listener is in place.
     */
    @Override
    public void onMapReady(final GoogleMap map) {
        googleMap = map;
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // A drag or pinch by the user leaves the positioning mode the buttons show, so the
        // presenter is told to clear it.
        map.setOnCameraMoveStartedListener(
                new GoogleMap.OnCameraMoveStartedListener() {
                    @Override
                    public void onCameraMoveStarted(int reason) {
                        // Camera moves made by code, such as setLocationState, showRoute or
                        // fitMarkers, report other reasons and keep the mode.
                        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                            ((NavigationMapView) presenter).clearPositioningMode();
                        }
                    }
                });

        // A tap on empty map goes to the presenter without its coordinates.
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ((NavigationMapView) presenter).onMapClicked();
            }
        });
        // Sends marker taps by tag: PREDICTION from addPredictionMarker, PARKOPEDIA from
        // addParkopediaMarker and setParkopediaMarker, and VEHICLE or DESTINATION from the single
        // pins, which are passed to onMarkerTypeSelected.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // equals is called on the constant, so a marker with no tag falls through to the
                // last branch with a null source.
                if (LocationSource.PREDICTION.equals(marker.getTag())) {
                    ((NavigationMapView) presenter).onPredictionMarkerClicked(marker);
                } else if (LocationSource.PARKOPEDIA.equals(marker.getTag())) {
                    ((NavigationMapView) presenter).onParkopediaMarkerClicked(marker);
                } else {
                    ((NavigationMapView) presenter)
                            .onMarkerTypeSelected((LocationSource) marker.getTag());
                }
                // Returning true consumes the tap, so the map neither centres on the marker nor
                // opens its info window.
                return true;
            }
        });
        // Keeps the latest resting camera target for the search and parking flows.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                lastLatLng =  map.getCameraPosition().target;
            }
        });
        ((NavigationMapView) presenter).onViewCreated();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public int getTabLayoutResId() {
        return R.drawable.tab_navigate;
    }

    @Override
    public int getTabTitleResId() {
        return R.string.tab_label_navigate;
    }

    /**
     * Connection makes the fused provider usable, so availability is checked again before the
     * presenter is told location is ready.
     */
    @Override
    public void onConnected(Bundle bundle) {
        refreshLocationState();
        ((NavigationMapView) presenter).onUserLocationReady();
    }

    /**
     * Nothing is done; updateLocationAvailability checks isConnected each time and reports false
     * while the client is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Wires the presenter to the app's shared event manager, session store and API singletons,
     * plus two flags for whether a map or navigation intent can be handled on this device.
     */
    public NavigationMapView buildPresenter() {
        // Checks against this activity's package manager which external map intents can be
        // resolved.
        IntentAvailability availability = new IntentAvailability(getActivity());
        return new NavigationMapPresenter(
                AppEventManager.getInstance(),
                PrefsSessionStore.getInstance(),
                VehicleAuthenticatedApi.getSharedInstance(),
                ParkopediaApi.getSharedInstance(),
                availability.canShowMap(),
                availability.canNavigateTo());
    }

    /**
     * Opens the recent destinations screen with code 4372 and slides it in from the bottom; the
     * picked destination comes back through onActivityResult.
     */
    @Override
    public void hideSpotAngelPanel() {
        startActivityForResult(new Intent(getActivity(), RecentDestinationsActivity.class),
                4372);
        getActivity().overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
    }

    /**
     * GONE rather than INVISIBLE, so the indicator takes no space while hidden.
     */
    @Override
    public void setStatusProgressVisible(boolean enabled) {
        progressIndicator.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The padding is a resource size in pixels on each side of the fixed bounds.
     */
    @Override
    public void clearRoute() {
            // Zooms back out to the default box.
            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                            DEFAULT_BOUNDS,
                            getResources().getDimensionPixelSize(R.dimen.default_screen_padding)));
    }

    /**
     * Centres the camera on the location; toPin also zooms to level 17, otherwise the current zoom
     * is kept.
     */
    @Override
    public void setLocationState(Location location, boolean toPin, boolean withoutAnimation) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate cameraUpdate;
        if (toPin) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng,
                    17);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        }
        // The presenter passes true for taps, which animate, and false for the first positioning,
        // which moves at once; showRoute and fitMarkers read their flag the same way.
        if (withoutAnimation) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Frames the user and the vehicle together. The box is built from the smaller and larger
     * latitude and longitude of the two points, since LatLngBounds needs its south-west corner
     * first.
     */
    @Override
    public void showRoute(Location userLocation, Location vehicleLocation, boolean instant) {
        Resources res = getResources();
        int width = res.getDisplayMetrics().widthPixels;
        int height = res.getDisplayMetrics().heightPixels;
        // Padding is 40 percent of the shorter screen side: on a 1080 by 1920 pixel display, 0.4
        // times 1080 gives 432 pixels per edge.
        final int padding = (int) (0.4 * Math.min(width, height));
        // Passing the screen width and height lets the update be built even before the map view
        // has been laid out, which the two-argument form does not allow.
        final CameraUpdate cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(
                        new LatLngBounds(
                                new LatLng(
                                        Math.min(userLocation.getLatitude(), vehicleLocation.getLatitude()),
                                        Math.min(userLocation.getLongitude(), vehicleLocation.getLongitude())),
                                new LatLng(
                                        Math.max(userLocation.getLatitude(), vehicleLocation.getLatitude()),
                                        Math.max(userLocation.getLongitude(), vehicleLocation.getLongitude()))),
                        width,
                        height,
                        padding);
        // True animates and false jumps, the same way setLocationState and fitMarkers read their
        // flag.
        if (instant) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Zooms to the bounding box of the given markers, using the screen size as the viewport.
     */
    public void fitMarkers(List<Marker> markers, boolean instant) {
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        // Zoom to the bounds of the given markers
        for (Marker marker : markers) {
            latLngBoundsBuilder.include(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
        }
        LatLngBounds latLngBounds = latLngBoundsBuilder.build();

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Padding is a quarter of the screen width, not the shorter side: 1080 pixels wide gives
        // 270 pixels per edge.
        final int padding = (int) (0.25 * width);
        final CameraUpdate cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, padding);
        if (instant) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Checks the one button that matches the mode and unchecks the other two; a mode outside these
     * three leaves all of them unchecked.
     */
    @Override
    public void showPositioningMode(PositioningMode positioningMode) {
        vehicleLocationButton.setChecked(positioningMode.equals(PositioningMode.VEHICLE));
        userLocationButton.setChecked(positioningMode.equals(PositioningMode.USER));
        vehicleAndUserLocationButton.setChecked(positioningMode.equals(PositioningMode.VEHICLE_AND_USER));
    }

    @Override
    public void clearPositioningButtons() {
        vehicleLocationButton.setChecked(false);
        userLocationButton.setChecked(false);
        vehicleAndUserLocationButton.setChecked(false);
    }

    @Override
    public void checkParkopediaButton() {
        parkopediaButton.setChecked(true);
    }

    @Override
    public void uncheckParkopediaButton() {
        parkopediaButton.setChecked(false);
    }

    @Override
    public boolean isParkopediaButtonChecked() {
        return parkopediaButton.isChecked();
    }

    /**
     * Does nothing until the client is connected. It sends the last known fix to the presenter at
     * once, then registers the 15-second high-accuracy request.
     */
    @Override
    public void startLocationUpdates() {
        if (googleApiClient.isConnected()) {
            Location lastLocation = Location.fromAndroidLocation(
                    LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
            ((NavigationMapView) presenter).setUserLocation(lastLocation);
            // Callbacks run on the main looper, the thread where the map and the presenter are
            // used.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    googleApiClient,
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper());
        }
    }

    /**
     * Removes the callback and disconnects; a client still connecting is disconnected too, which
     * cancels the pending connect. onStart connects it again.
     */
    @Override
    public void stopLocationUpdates() {
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationCallback);
            googleApiClient.disconnect();
        } else if (googleApiClient.isConnecting()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void showLocationProvidersDialog() {
        // Returns without a dialog unless the fine location permission is granted.
        if (!getLocationPermissionStatus().equals(PermissionChecker.PermissionStatus.GRANTED)) return;
        final DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        this.showDialog(dialogFactory.createLocationProvidersDialog(getActivity(), (DialogInterface.OnClickListener) null));
    }

    /**
     * The code 4373 has to match the check in onRequestPermissionsResult.
     */
    @Override
    public void requestLocationPermission() {
        requestPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                4373);
    }

    @Override
    public void showLocationSettingsDialog() {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        showDialog(dialogFactory.createLocationSettingsDialog(getActivity()));
    }

    @Override
    public void setUserPositioningEnabled(boolean visible) {
        userLocationButton.setEnabled(visible);
    }

    @Override
    public void setVehiclePositioningEnabled(boolean enabled) {
        vehicleLocationButton.setEnabled(enabled);
    }

    @Override
    public void setVehicleAndUserPositioningEnabled(boolean enabled) {
        vehicleAndUserLocationButton.setEnabled(enabled);
    }

    /**
     * GoogleMap throws a SecurityException when the blue dot is enabled without a granted location
     * permission, so true should be passed only after permission is granted.
     */
    @Override
    public void setMyLocationEnabled(boolean enabled) {
        googleMap.setMyLocationEnabled(enabled);
    }

    /**
     * Replaces the vehicle pin: removes the old one under the lock, then adds a new one with the
     * plain or selected icon.
     */
    @Override
    public void setVehicleMarker(Location location, boolean selected) {
        synchronized (vehicleMarkerLock) {
            removeVehicleMarker();
            // Anchor (0.5, 1.0) puts the bottom centre of the pin image on the coordinate.
            MarkerOptions options =
                    new MarkerOptions()
                            .position(new LatLng(location.getLatitude(), location.getLongitude()))
                            .icon(vehicleMarkerIcon(selected))
                            .anchor(0.5f, 1.0f);
            // The tag decides which presenter method the marker click listener calls.
            vehicleMarker = googleMap.addMarker(options);
            vehicleMarker.setTag(LocationSource.VEHICLE);
        }
    }

    /**
     * Safe to call when no pin is shown; the field is cleared so the next set does not remove a
     * marker that is already gone.
     */
    @Override
    public void removeVehicleMarker() {
        synchronized (vehicleMarkerLock) {
            if (vehicleMarker != null) {
                vehicleMarker.remove();
                vehicleMarker = null;
            }
        }
    }

    /**
     * Expands the location details or hides them; showing them also hides the parking sheet, so
     * the two are not open together.
     */
    @Override
    public void setLocationSheetVisible(boolean enabled) {
        locationSheet.setState(enabled ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HIDDEN);
        collapseParkopediaSheet(enabled);
    }

    /**
     * When hidden is true the parking sheet is shown collapsed at the details view's peek height;
     * when false it is hidden. The search controls are updated to match.
     */
    @Override
    public void setParkopediaSheetVisible(boolean hidden, boolean hideCurrentLocation) {
        if (hidden) {
            // The peek height is read from the details view at this moment, so bindSpace should
            // already have run for the collapsed height to fit the new content.
            parkopediaSheet.setPeekHeight(parkopediaDetailsView.getPeekViewHeight());
        }

        parkopediaSheet.setState(hidden ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_HIDDEN);
        updateSearchControls(hidden, hideCurrentLocation);
    }

    /**
     * Acts only on true, and then hides the parking sheet; false leaves its state as it is.
     */
    private void collapseParkopediaSheet(boolean collapse) {
        if (collapse) {
            parkopediaSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * The search button shows only when hidden is false. The recent button shows only when hidden
     * is false and hideCurrentLocation is true; for example (false, true) shows both, and (false,
     * false) shows only search.
     */
    private void updateSearchControls(boolean hidden, boolean hideCurrentLocation) {
        searchButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        recentDestinationsButton.setVisibility(hidden || !hideCurrentLocation ? View.GONE : View.VISIBLE);

        // Showing the parking sheet also hides the location sheet.
        if (hidden) {
            locationSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Expands the sheet when hidden is true and hides it otherwise, applying the same control
     * visibility rules as updateSearchControls but leaving the location sheet alone.
     */
    @Override
    public void setSpotAngelSheetVisible(boolean hidden, boolean hideCurrentLocation) {
        spotAngelSheet.setState(hidden ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HIDDEN);
        searchButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        recentDestinationsButton.setVisibility(hidden || !hideCurrentLocation ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLocationDetails(Location vehicleLocation, OffsetDateTime lastUpdate, Address vehicleAddress, String dateFormat, Location userLocation, boolean distance) {
        locationDetailsView.showLocation(vehicleLocation, lastUpdate, vehicleAddress, dateFormat, userLocation, distance);
    }

    @Override
    public void showAddressRoute(String title, Address address, Location origin, Location vehicle, boolean distance, boolean hidden) {
        locationDetailsView.showSharedAddress(title, address, vehicle, origin, distance, hidden);
    }

    /**
     * Fills the parking details view; the hidden flag is not passed on, and visibility is set
     * separately through setParkopediaSheetVisible.
     */
    @Override
    public void showParkopediaRoute(String title, Address address, Location origin, Location vehicle, boolean distance, boolean hidden, ParkopediaSpace space, ParkopediaStringRefs strings) {
        parkopediaDetailsView.bindSpace(title, address, origin, vehicle, distance, space, strings);
    }

    @Override
    public void showFullLocationDetails(Location vehicleLocation, OffsetDateTime lastUpdate, Address vehicleAddress, String dateFormat, Location userLocation, String unitOfMeasureFormat, boolean distance) {
        spotAngelDetailsView.showLocation(vehicleLocation, lastUpdate, vehicleAddress, dateFormat, userLocation, unitOfMeasureFormat, distance);
    }

    /**
     * Replaces the destination pin under the lock it shares with the parking pin.
     */
    @Override
    public void setDestinationMarker(Location location, boolean selected) {
        synchronized (destinationMarkerLock) {
            removeDestinationMarker();
            MarkerOptions options =
                    new MarkerOptions()
                            .position(new LatLng(location.getLatitude(), location.getLongitude()))
                            .icon(destinationMarkerIcon(selected))
                            .anchor(0.5f, 1.0f);
            destinationMarker = googleMap.addMarker(options);
            destinationMarker.setTag(LocationSource.DESTINATION);
        }
    }

    /**
     * Draws the parking pin at the vehicle's position, with the space's price rendered into the
     * icon; setParkingTime chooses the selected pin image.
     */
    @Override
    public void setParkopediaMarker(ParkopediaSpace vehicleSpace, Location vehicle, boolean setParkingTime) {
        synchronized (destinationMarkerLock) {
            removeParkopediaMarker();
            MarkerOptions options =
                    new MarkerOptions()
                            .position(new LatLng(vehicle.getLatitude(), vehicle.getLongitude()))
                            .icon(parkopediaMarkerIconFor(vehicleSpace, setParkingTime))
                            .anchor(0.5f, 1.0f);
            // Tagged PARKOPEDIA so a tap reaches onParkopediaMarkerClicked, although the space is
            // not in parkopediaSpaces.
            parkopediaMarker = googleMap.addMarker(options);
            parkopediaMarker.setTag(LocationSource.PARKOPEDIA);
        }
    }

    @Override
    public void removeDestinationMarker() {
        synchronized (destinationMarkerLock) {
            if (destinationMarker != null) {
                destinationMarker.remove();
                destinationMarker = null;
            }
        }
    }

    @Override
    public void removeParkopediaMarker() {
        synchronized (destinationMarkerLock) {
            if (parkopediaMarker != null) {
                parkopediaMarker.remove();
                parkopediaMarker = null;
            }
        }
    }

    /**
     * Hands the location to an external map app through the intent factory.
     */
    @Override
    public void showLocation(Location location) {
        startActivity(MapIntentFactory.createLocationIntent(location));
    }

    /**
     * Starts external turn-by-turn navigation to the location.
     */
    @Override
    public void navigateTo(Location location) {
        startActivity(MapIntentFactory.createNavigationIntent(location));
    }

    /**
     * Before onCreateOptionsMenu has run there is no item, and the call does nothing.
     */
    @Override
    public void showDeleteMenuItem() {
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(true);
        }
    }

    @Override
    public void hideDeleteMenuItem() {
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(false);
        }
    }

    /**
     * Opens the send screen with code 4374; on RESULT_OK the presenter shows the saved parking
     * space.
     */
    @Override
    public void openSendToVehicle(BaseDestination destination) {
        startActivityForResult(
                SendToVehicleActivity.newIntent(getActivity(), destination),
                4374);
        getActivity().overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
    }

    /**
     * Uses the base fragment's progress display, which is separate from progressIndicator.
     */
    @Override
    public void setLoading(boolean enabled) {
        if (enabled) {
            this.showProgress();
        } else {
            this.hideProgress();
        }
    }

    @Override
    public void showDestinationDeleted() {
        Toast.makeText(getActivity(), R.string.toast_destination_deleted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSpotAngelsCancelled() {
        Toast.makeText(getActivity(), R.string.toast_spot_angels_cancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkError(NetworkingError error) {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        showDialog(dialogFactory.createNetworkErrorDialog(getActivity(), error));
    }


    /**
     * The listener given to the factory's delete dialog calls the presenter's delete.
     */
    @Override
    public void confirmDeleteDestination() {
        showDialog(new DialogFactory(AppInfo.getInstance()).createDeleteDestinationDialog(getActivity(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((NavigationMapView) presenter).onDeleteSavedDestination();
                    }
                }));
    }

    /**
     * Adds a POI pin for each possible match, then fits the camera around all choice and parking
     * markers.
     */
    @Override
    public void showDestinationChoices(MultiplePossibleDestination possibleDestinations) {
        for (NewDestination destinationChoice : possibleDestinations.getDestinationList()){
            addPredictionMarker( destinationChoice.getLocation().getLatitude(),
                    destinationChoice.getLocation().getLongitude(), destinationChoice );
        }
        refreshMarkerBounds();
    }

    /**
     * Adds a parking pin for each space and then fits the camera; addParkopediaMarker has already
     * stored the id and space pair, and the put here writes the same entry again.
     */
    @Override
    public void showParkopediaSpaces(List<ParkopediaSpace> spaces) {
        for (ParkopediaSpace space : spaces){
            String key = addParkopediaMarker( space.getLat(),
                    space.getLng(), space);
            parkopediaSpaces.put(key, space);
        }
        refreshMarkerBounds();
    }

    /**
     * Shows one space as a destination choice with a POI pin, so a tap on it goes through
     * onMarkerSelected; the camera is not moved.
     */
    @Override
    public void showParkopediaSpace(ParkopediaSpace space) {
        NewDestination destination = toNewDestination(space);
        addPredictionMarker( space.getLat(),
                space.getLng(), destination);
    }

    /**
     * Finds the marker for a space by instance identity, so the argument must be the same object
     * passed to showParkopediaSpaces, not an equal copy.
     */
    @Override
    public void hideParkopediaSpace(ParkopediaSpace space) {
        String markerId = null;
        // Find the marker id of the space
        for (String id : parkopediaSpaces.keySet()) {
            if (space == parkopediaSpaces.get(id)) {
                markerId = id;
                break;
            }
        }
        // Remove the space and its marker
        parkopediaSpaces.remove(markerId);
        // The marker is looked up by its id in parkopediaMarkers, then removed from both that list
        // and the map.
        Marker markerToRemove = null;
        for (Marker marker : parkopediaMarkers) {
            if (marker.getId().equals(markerId)) {
                markerToRemove = marker;
                break;
            }
        }
        parkopediaMarkers.remove(markerToRemove);
        markerToRemove.remove();
    }

    /**
     * Records where the camera is, clears old choice and parking markers, which also clears the
     * presenter's destination and parking space, and opens search.
     */
    @Override
    public void openDestinationSearch() {
        // Read directly, so the search is centred on the current view even when the camera has not
        // gone idle since it last moved.
        lastLatLng = googleMap.getCameraPosition().target;
        clearPredictionMarkers();
        clearParkopediaMarkers();
        launchNewDestinationSearch();
    }

    @Override
    public void showAddressNotFound() {
        Toast.makeText(getActivity(), addressNotFoundString, Toast.LENGTH_LONG).show();
    }

    /**
     * Lists normal, satellite and hybrid in that order; the tapped index is turned back into a map
     * type by comparing labels.
     */
    @Override
    public void showMapTypeDialog() {
        final String[] mapTypes = {mapTypeNormal, mapTypeSatellite, mapTypeHybrid};
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        showDialog(dialogFactory.createSimpleListDialog(
                getContext(),
                dialogTitleMapType,
                mapTypes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A label that matches neither satellite nor hybrid falls back to normal.
                        if (mapTypes[which].equals(mapTypeSatellite)) {
                            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        } else if (mapTypes[which].equals(mapTypeHybrid)) {
                            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        } else {
                            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        }
                    }
                }));
    }

    @Override
    public void showParkingNotFound() {
        Toast.makeText(getActivity(), parkingNotFoundString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openUrl(String url) {
        startActivity(UriIntents.viewUrlIntent(url));
    }

    @OnClick(R.id.button_search)
    protected void onSearchButtonTapped() {
        openDestinationSearch();
    }

    /**
     * Clears choice and parking markers before the presenter opens the recent destinations.
     */
    @OnClick(R.id.button_recent_destinations)
    protected void onRecentDestinationsButtonTapped() {
        clearPredictionMarkers();
        clearParkopediaMarkers();
        ((NavigationMapView) presenter).onRecentDestinationsClicked();
    }

    @OnClick(R.id.button_vehicle_location)
    protected void onVehicleLocationButtonTapped() {
        ((NavigationMapView) presenter).selectVehiclePositioning();
    }

    @OnClick(R.id.button_user_location)
    protected void onUserLocationButtonTapped() {
        ((NavigationMapView) presenter).selectUserPositioning();
    }

    @OnClick(R.id.button_vehicle_and_user_location)
    protected void onVehicleAndUserLocationButtonTapped() {
        ((NavigationMapView) presenter).selectVehicleAndUserPositioning();
    }

    @OnClick(R.id.button_map_type)
    protected void onMapTypeButtonTapped() {
        ((NavigationMapView) presenter).onMapTypeButtonClicked();
    }

    /**
     * Takes the camera target as the search centre, clears earlier parking pins and asks the
     * presenter for spaces around that point.
     */
    @OnClick(R.id.button_parkopedia)
    protected void onParkopediaButtonTapped() {
        // Assumes the map is ready; googleMap is null before onMapReady.
        lastLatLng = googleMap.getCameraPosition().target;
        clearParkopediaMarkers();
        ((NavigationMapView) presenter).onParkopediaButtonClicked(new Location(
                lastLatLng.latitude,
                lastLatLng.longitude));

    }

    /**
     * Finds how much of the map's right side the controls cover: the larger of the controls
     * container's right edge and the gap from the search button's left edge to the map's right
     * edge, plus a resource offset. Example: right edge 200, map width 1080, search left 900 (gap
     * 180), offset 16 gives 216.
     */
    private void computeControlsBound() {
        // Computed once; a positive value means it has already been measured.
        if (controlsRightBound > 0) return;
        Resources res = getResources();
        int offset =
                res.getDimensionPixelSize(R.dimen.padding_between_lat_lng_bounds_and_map_controls);
        controlsRightBound =
                Math.max(
                        positioningControlsContainer.getRight(),
                        mapView.getWidth() - searchButton.getLeft())
                        + offset;
    }

    /**
     * Builds an auto-managed client with the Places geo data and fused location APIs;
     * auto-management connects and disconnects it with the activity, and the null listener means
     * connection failures get no callback here.
     */
    private void setupLocationClient() {
        googleApiClient =
                new GoogleApiClient.Builder(getActivity())
                        .addApi(com.google.android.gms.location.places.Places.GEO_DATA_API)
                        .enableAutoManage(getActivity(), null)
                        .addConnectionCallbacks(this)
                        .addApi(LocationServices.API)
                        .build();
        // 15 seconds becomes 15000 milliseconds as the update interval.
        locationRequest =
                LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(TimeUnit.SECONDS.toMillis(15));
    }

    /**
     * Sets up the location sheet: its action button asks the presenter for the selected marker's
     * details, and it starts hidden. Its callback lifts the controls when expanded, restores them
     * and notifies the presenter when hidden, and pads the map while it slides.
     */
    private void setupLocationDetailsSheet() {
        locationDetailsView.setOnActionButtonClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((NavigationMapView) presenter).showSelectedMarkerDetails();
                    }
                });
        locationSheet = BottomSheetBehavior.from(locationDetailsView);
        locationSheet.setHideable(true);
        locationSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        locationSheet.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    // Both sizes are read once, when the callback is created, and are truncated to
                    // whole pixels.
                    private final int tabHeight =
                            (int) getResources().getDimension(R.dimen.tab_height);
                    private final int googleLogoOffset =
                            (int) getResources().getDimension(R.dimen.google_logo_offset);

                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Expanded lifts the search and recent buttons just above the sheet.
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            moveControlsAbove(locationDetailsView);
                        }
                        // Hidden tells the presenter the map changed and drops the buttons back to
                        // their resting offset.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            ((NavigationMapView) presenter).onMapMoved();
                            showControlsAnimated();
                        }
                    }


                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        // Math.round of NaN is 0, so without this check the map padding would jump
                        // to zero.
                        if (!Float.isNaN(slideOffset)) {
                            int height = locationDetailsView.getHeight();

                            // slideOffset runs from -1 when hidden to 0 when collapsed and 1 when
                            // expanded. With height 400, tab 56 and logo offset 20, the base is
                            // 364, and the padding is 0 hidden, 364 collapsed and 728 expanded.
                            mapView.setPadding(
                                    0,
                                    0,
                                    0,
                                    Math.round((height - tabHeight + googleLogoOffset) * (slideOffset + 1)));
                        }
                    }
                });
    }

    /**
     * Sets up the parking sheet: send shows the selected marker's details, hides the sheet and
     * logs the tap; reserve passes the shown space id to the presenter and logs it. Hidden
     * notifies the presenter, and collapsed folds the detail groups.
     */
    private void setupParkopediaSheet() {
        parkopediaDetailsView.setOnSendToMyVWButtonClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((NavigationMapView) presenter).showSelectedMarkerDetails();
                        // Hiding the sheet here triggers onStateChanged, which calls
                        // onParkopediaSheetHidden.
                        parkopediaSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                        AnalyticsTracker.trackParkopediaSendToVwTap();
                    }
                });
        parkopediaDetailsView.setOnReserveButtonClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((NavigationMapView) presenter).reserveParkopediaSpace(parkopediaDetailsView.getSpaceId());
                        AnalyticsTracker.trackParkopediaReserveTap();
                    }
                });
        parkopediaSheet = BottomSheetBehavior.from(parkopediaDetailsView);
        parkopediaSheet.setHideable(true);
        parkopediaSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        parkopediaSheet.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    private final int tabHeight =
                            (int) getResources().getDimension(R.dimen.tab_height);
                    private final int googleLogoOffset =
                            (int) getResources().getDimension(R.dimen.google_logo_offset);


                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            ((NavigationMapView) presenter).onParkopediaSheetHidden();
                        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            parkopediaDetailsView.collapseAllGroups();
                        }
                    }


                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        if (!Float.isNaN(slideOffset)) {
                            // Uses the peek height rather than the full height, so the padding
                            // follows the collapsed part of the sheet.
                            int height = parkopediaDetailsView.getPeekViewHeight();
                            mapView.setPadding(
                                    0,
                                    0,
                                    0,
                                    Math.round((height - tabHeight + googleLogoOffset) * (slideOffset + 1)));
                        }
                    }
                });
    }

    /**
     * Inflates the parking marker layout without a parent, so it is never on screen, and keeps its
     * pin image and price label for drawing later.
     */
    private void setupMarkerIcons() {
        markerIconFactory = new IconGenerator(getContext());
        View markerView = getActivity().getLayoutInflater().inflate(R.layout.marker_parkopedia, null);
        parkopediaMarkerIcon = (ImageView) markerView.findViewById(R.id.icon_parkopedia_marker);
        parkopediaPriceLabel = (TextView) markerView.findViewById(R.id.label_parkopedia_marker_price);
        markerIconFactory.setContentView(markerView);
        // A null background makes IconGenerator draw only the inflated content, with no bubble
        // around it.
        markerIconFactory.setBackground((Drawable) null);
    }

    /**
     * Fits the camera around every choice and parking marker together, so both kinds stay in view.
     */
    private void refreshMarkerBounds(){
        List<Marker> markers = new ArrayList<Marker>();
        markers.addAll(predictionMarkers);
        markers.addAll(parkopediaMarkers);
        // This animates. It throws if both lists are empty.
        fitMarkers(markers, true);
    }

    /**
     * Sets up the third sheet: cancel calls onStopSpotAngels and walking directions calls
     * onShowVehicleLocation. Expanded lifts the controls; hidden cancels the selection in the
     * presenter and drops them back.
     */
    private void setupSpotAngelSheet() {
        spotAngelDetailsView.setOnCancelButtonClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      ((NavigationMapView) presenter).onStopSpotAngels();
                    }
                });
        spotAngelDetailsView.setOnWalkingDirectionButtonClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((NavigationMapView) presenter).onShowVehicleLocation();
                    }
                });
        spotAngelSheet = BottomSheetBehavior.from(spotAngelDetailsView);
        spotAngelSheet.setHideable(true);
        spotAngelSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        spotAngelSheet.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    private final int tabHeight =
                            (int) getResources().getDimension(R.dimen.tab_height);
                    private final int googleLogoOffset =
                            (int) getResources().getDimension(R.dimen.google_logo_offset);


                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            moveControlsAbove(spotAngelDetailsView);
                        }
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            ((NavigationMapView) presenter).onCancelSelection();
                            showControlsAnimated();
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                        if (!Float.isNaN(slideOffset)) {
                            // Uses the full view height like the location sheet, so the padding
                            // formula matches that sheet's.
                            int height = spotAngelDetailsView.getHeight();

                            mapView.setPadding(
                                    0,
                                    0,
                                    0,
                                    Math.round((height - tabHeight + googleLogoOffset) * (slideOffset + 1)));
                        }
                    }

                });
    }

    /**
     * Opens search with code 8210 and no transition animation, passing the bounds, the camera
     * point and the location client.
     */
    private void launchNewDestinationSearch() {
        // Once a camera point is known the bounds shrink to that single point; before that the
        // default box is passed.
        if (lastLatLng != null) {
            mapBounds = new LatLngBounds(lastLatLng, lastLatLng);
        }
        startActivityForResult(
                NewDestinationsActivity.newIntent(
                        getActivity(), mapBounds, lastLatLng, googleApiClient),
                8210);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Permission is reported before availability, so the presenter has the permission state when
     * the availability check arrives.
     */
    private void refreshLocationState() {
        updatePermissionState();
        updateLocationAvailability();
    }

    private void updatePermissionState() {
        ((NavigationMapView) presenter)
                .onLocationPermissionChanged(getLocationPermissionStatus());
    }

    /**
     * Reports false without asking the provider unless permission is granted and the client is
     * connected; a null availability from the provider also counts as false.
     */
    private void updateLocationAvailability() {
        if (!getLocationPermissionStatus().equals(PermissionChecker.PermissionStatus.GRANTED)
                || !googleApiClient.isConnected()) {
            ((NavigationMapView) presenter).onLocationEnabledChanged(false);
            return;
        }
        LocationAvailability locationAvailability =
                LocationServices.FusedLocationApi.getLocationAvailability(googleApiClient);
        ((NavigationMapView) presenter)
                .onLocationEnabledChanged(locationAvailability != null && locationAvailability.isLocationAvailable());
    }

    /**
     * Checks fine location permission through PermissionChecker together with the session store.
     */
    private PermissionChecker.PermissionStatus getLocationPermissionStatus() {
        return PermissionChecker.checkPermission(
                getActivity(), PrefsSessionStore.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Returns the plain or selected vehicle pin, creating each one on first use; the lock on this
     * keeps the lazy set to a single creation.
     */
    private BitmapDescriptor vehicleMarkerIcon(boolean selected) {
        synchronized (this) {
            if (!selected) {
                return vehicleIcon == null ? vehicleIcon = BitmapDescriptorFactory
                        .fromResource(R.drawable.pin_vw_location) : vehicleIcon;
            }
            return selectedVehicleIcon == null ? selectedVehicleIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.pin_vw_location_selected) : selectedVehicleIcon;
        }
    }

    /**
     * Same lazy caching as vehicleMarkerIcon, for the plain and selected POI pins.
     */
    private BitmapDescriptor destinationMarkerIcon(boolean selected) {
        synchronized (this) {
            if (!selected) {
                return poiIcon == null ? poiIcon = BitmapDescriptorFactory
                        .fromResource(R.drawable.pin_poi) : poiIcon;
            }
            return selectedPoiIcon == null ? selectedPoiIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.pin_poi_selected) : selectedPoiIcon;
        }
    }

    /**
     * Not cached, because each icon carries its own space's price; the lock on this keeps the
     * shared marker view from being changed while it is drawn.
     */
    private BitmapDescriptor parkopediaMarkerIconFor(ParkopediaSpace space, boolean selected) {
        synchronized (this) {
            if (!selected) {
                return BitmapDescriptorFactory.fromBitmap(renderParkopediaMarker(space,
                        R.drawable.pin_park));
            }
            return BitmapDescriptorFactory.fromBitmap(renderParkopediaMarker(space,
                    R.drawable.pin_park_selected));
        }
    }

    /**
     * Sets the pin image and price text on the shared marker view, then draws it into a new
     * bitmap. A null price shows the no-price label.
     */
    private Bitmap renderParkopediaMarker(ParkopediaSpace space, int drawable) {
        Resources res = getResources();

        parkopediaMarkerIcon.setImageDrawable(res.getDrawable(drawable));
        String priceText = ParkopediaUtils.getPriceAmount(space);
        if (priceText != null) {
            parkopediaPriceLabel.setText(priceText);
        } else {
            parkopediaPriceLabel.setText(parkopediaMarkerNoPriceText);
        }

        // Draws the view as it stands now, so the pin and price must be set first.
        return markerIconFactory.makeIcon();
    }

    /**
     * A tap on a marker other than the last selected one selects its destination and records its
     * id; a second tap on the same marker tells the presenter a destination marker was chosen. The
     * destination is null for markers not in predictionDestinations.
     */
    @Override
    public void onMarkerSelected(Marker marker) {
        if (!selectedMarkerId.equals(marker.getId())) {
            NewDestination destination = getPredictionDestination(marker);
            ((NavigationMapView) presenter).selectDestination(destination, true);
            setSelectedMarkerId(marker.getId());
        } else {
            ((NavigationMapView) presenter).onMarkerTypeSelected(LocationSource.DESTINATION);
        }
    }

    /**
     * Selects the tapped marker's parking space when it is tracked, and records the id either way;
     * the single vehicle parking pin has no tracked space and selects nothing.
     */
    @Override
    public void onParkopediaMarkerSelected(Marker marker) {
        ParkopediaSpace space = getParkopediaSpace(marker);
        if (space != null) {
            NewDestination destination = toNewDestination(space);
            ((NavigationMapView) presenter).selectParkingSpace(destination,space);
        }
        setSelectedMarkerId(marker.getId());
    }

    /**
     * Empties the id map, removes each choice pin from the map, tells the presenter to clear its
     * destination and then empties the list.
     */
    @Override
    public void clearPredictionMarkers() {
        if (predictionDestinations != null) {
            predictionDestinations.clear();
            for (int i = 0; i < predictionMarkers.size(); i++ ){
                predictionMarkers.get(i).remove();
            }
            ((NavigationMapView) presenter).clearDestination();
            predictionMarkers.clear();
        }
    }

    /**
     * Same sequence for parking pins, with the presenter told to clear its parking space.
     */
    @Override
    public void clearParkopediaMarkers() {
        if(parkopediaSpaces != null) {
            parkopediaSpaces.clear();
            for (int i = 0; i < parkopediaMarkers.size(); i++ ){
                parkopediaMarkers.get(i).remove();
            }
            ((NavigationMapView) presenter).onClearParkingSpace();
            parkopediaMarkers.clear();
        }
    }

    /**
     * Adds a POI pin titled with the destination's name, tags it PREDICTION and records it under
     * its id, which it returns.
     */
    private String addPredictionMarker(Double latitude, Double longitude, NewDestination destination){
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_poi))
                .anchor(0.5f, 1.0f)
                .title(destination.getName()));
        marker.setTag(LocationSource.PREDICTION);
        predictionDestinations.put(marker.getId(), destination);
        predictionMarkers.add(marker);
        return marker.getId();
    }

    /**
     * Adds a parking pin with its price drawn in, titled with the first address; get(0) throws on
     * a space with no addresses.
     */
    private String addParkopediaMarker(Double latitude, Double longitude, ParkopediaSpace space){
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(renderParkopediaMarker(space,
                                R.drawable.pin_park)))
                .anchor(0.5f, 1.0f)
                .title((String) space.getAddresses().get(0)));
        marker.setTag(LocationSource.PARKOPEDIA);
        parkopediaSpaces.put(marker.getId(), space);
        parkopediaMarkers.add(marker);
        return marker.getId();
    }

    /**
     * Returns null for markers that are not choice pins.
     */
    private NewDestination getPredictionDestination(Marker marker) {
        if (predictionDestinations.containsKey(marker.getId())) {
            return predictionDestinations.get(marker.getId());
        }
        return null;
    }

    /**
     * Returns null for markers that are not tracked parking pins, including the single pin from
     * setParkopediaMarker.
     */
    private ParkopediaSpace getParkopediaSpace(Marker marker) {
        if (parkopediaSpaces.containsKey(marker.getId())) {
            return parkopediaSpaces.get(marker.getId());
        }
        return null;
    }

    /**
     * Builds a destination from the space's title, coordinates and address fields so a parking
     * space can be selected or drawn like a search result.
     */
    private NewDestination toNewDestination(ParkopediaSpace space) {
        return new NewDestination (
                space.getDestinationTitle(),
                new Location(space.getLat(), space.getLng()),
                new Address(space.getStreet(), space.getCity(), space.getState(), space.getPostcode(),
                        space.getCountry())
        );
    }

    private void setSelectedMarkerId(String markerId){
        selectedMarkerId = markerId;
    }

    /**
     * Animates the search and recent buttons to 20 pixels above their layout position once no
     * sheet is expanded.
     */
    private void showControlsAnimated() {
        searchButton.animate().translationY(-20);
        recentDestinationsButton.animate().translationY(-20);
    }

    /**
     * Lifts both buttons by the view's height plus 10 pixels: a 300-pixel sheet moves them to
     * -310.
     */
    private void moveControlsAbove(View view) {
        searchButton.animate().translationY(-10 - view.getHeight());
        recentDestinationsButton.animate().translationY(-10 - view.getHeight());
    }
}
