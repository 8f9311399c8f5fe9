/*
 * Shows the valet-alert options screen: a switch that turns the alert on or off, above a
 * display-only map centred on the phone's fused location. The fragment is the passive view: it
 * forwards switch taps, map readiness, map layout, Google API client connection, permission
 * results and location callbacks to a ValetAlertOptionsPresenter. The presenter calls back into
 * the view methods to move the camera, start or stop location updates, show dialogs or leave the
 * screen. One GoogleApiClient, built the first time a view is created, and one LocationCallback
 * are shared by the lifecycle callbacks and the start and stop methods. Location updates are
 * requested only while that client is connected.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.valet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.BaseEditableAlertOptionsFragment;
import com.vw.herbie.ui.views.switchviews.CustomSwitchCompat;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.PermissionChecker;

import java.util.concurrent.TimeUnit;

public class ValetAlertOptionsFragment extends BaseEditableAlertOptionsFragment
                                       implements GoogleApiClient.ConnectionCallbacks,
                                                  OnMapReadyCallback, ValetAlertOptionsView {
    /**
     * Both corners are the same point, so the bounds collapse to that single point.
     * moveCameraToDefault fits the camera around it with the screen padding whenever no location
     * is known.
     */
    private final static LatLngBounds defaultBounds =
            new LatLngBounds(new LatLng(39.833333, -98.583333),
                             new LatLng(39.833333, -98.583333));

    /**
     * Set by ValetAlertOptionsFragment_ViewBinding. mapView is used right after super.onCreateView
     * returns, so the binding has to happen inside that call.
     */
    @BindView(R.id.map_view)
    protected MapView mapView;

    @BindView(R.id.alert_enabling_switch)
    protected CustomSwitchCompat alertEnablingSwitch;

    /**
     * Only the providers dialog is kept, so that hideLocationDialog can hide it once a fix
     * arrives; the permission-denied dialog is not tracked.
     */
    private AlertDialog locationDialog;
    private LocationRequest locationRequest;

    /**
     * Null until onMapReady. showLocation, setMyLocationEnabled and moveCameraToDefault
     * dereference it, and the presenter gates its calls to them on its own map-ready flags.
     */
    private GoogleMap googleMap;
    /**
     * Auto-managed by the activity until stopLocationUpdates turns that off; after that, only
     * onStart and onResume reconnect it.
     */
    private GoogleApiClient googleApiClient;

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Waits for the first layout pass that gives the map a non-zero width, then removes itself
        // and tells the presenter. A bounds-based camera move needs a map view that already has a
        // size.
        mapView.getViewTreeObserver()
               .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                   @Override public void onGlobalLayout() {
                       if (mapView.getWidth() > 0) {
                           mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                           ((ValetAlertOptionsPresenter) presenter).onMapLaidOut();
                       }
                   }
               });

        // The client is built only once, so a view recreated for the same fragment instance reuses
        // it.
        if (googleApiClient == null) {
            initLocationClient();
        }

        // The MapView needs its lifecycle calls forwarded from the fragment: MapView.onCreate here,
        // and onResume, onPause, onStart, onStop, onDestroy, onSaveInstanceState and onLowMemory
        // from the matching fragment callbacks below.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        setHasOptionsMenu(true);

        return view;
    }

    /**
     * On every resume the presenter checks the permission. Using the status last pushed by
     * refreshLocationState, it either requests the permission or shows the denied dialog; if the
     * permission is already granted, it does neither.
     */
    @Override public void onResume() {
        super.onResume();
        mapView.onResume();
        // onPause disconnected the client; a pause without a stop, such as the permission prompt,
        // reconnects here. Connecting an already connected client does nothing.
        googleApiClient.connect();
        ((ValetAlertOptionsPresenter) presenter).checkPermission();
    }

    /**
     * Updates stop on every pause, so location is tracked only while the screen is in the
     * foreground; onResume reconnects the client, and onConnected restarts the updates.
     */
    @Override public void onPause() {
        mapView.onPause();
        stopLocationUpdates();
        super.onPause();
    }

    /**
     * Notifies the presenter first; its onViewDetached asks the view to stop location updates if
     * the view is still attached.
     */
    @Override public void onStop() {
        ((ValetAlertOptionsPresenter) presenter).onViewDetached();
        mapView.onStop();
        super.onStop();
    }

    /**
     * Pushes the current permission and availability to the presenter before connecting, so that
     * onConnected sees an up-to-date permission status when it decides whether to start updates.
     */
    @Override public void onStart() {
        super.onStart();
        mapView.onStart();
        refreshLocationState();

        boolean isLooking = googleApiClient != null && googleApiClient.isConnected() &&
                            googleApiClient.isConnecting();
        if (!isLooking) {
            googleApiClient.connect();
        }
    }

    @Override public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    /**
     * Stopping auto-management keeps the activity from reconnecting the client on its own start,
     * and it is never turned back on. Removing updates needs a connected client, while a client
     * that is still connecting only needs disconnecting. An already disconnected client is left
     * alone, so repeated calls do nothing more.
     */
    @Override
    public void stopLocationUpdates() {
        //Stop auto-managing before disconnecting
        googleApiClient.stopAutoManage(getActivity());
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationCallback);
            googleApiClient.disconnect();
        } else if (googleApiClient.isConnecting()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Wires the presenter to app-wide singletons: the event manager as vehicle-event listener, the
     * shared authenticated API, and the prefs store as session store.
     */
    public ValetAlertOptionsPresenter buildPresenter() {
        return new ValetAlertOptionsPresenterImpl(AppEventManager.getInstance(),
                                                  VehicleAuthenticatedApi.getSharedInstance(),
                                                  PrefsSessionStore.getInstance());
    }

    /**
     * Passes the switch state and the contact lists held by the base class to the presenter, which
     * validates them before any request is sent.
     */
    @Override
    protected void onSaveAlert() {
        ((ValetAlertOptionsPresenter) presenter).saveAlertOptions(alertEnablingSwitch.isChecked(), getEmailAddresses(),
                                        getPhoneNumbers());
    }

    @Override
    public void setAlertEnabled(boolean enabled) {
        alertEnablingSwitch.setChecked(enabled);
    }

    /**
     * Example: zoom true centres on the point at zoom level 17, while zoom false keeps the current
     * zoom and only recentres. The presenter uses zoom false for the first positioning and zoom
     * true for later moves.
     */
    @Override
    public void showLocation(Location location, boolean zoom, boolean animate) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate cameraUpdate;
        if (zoom) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17.0F);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        }
        if (animate) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_valet_alert_options;
    }

    @Override protected int getTitleRes() {
        return R.string.label_title_valet_alert;
    }

    /**
     * Does nothing while the client is not connected; the presenter's onConnected calls this again
     * once it is. The last known fix is pushed at once so the map need not wait, then one
     * high-accuracy update is requested, delivered on the main thread.
     */
    @Override public void startLocationUpdates() {
        if (googleApiClient.isConnected()) {
            //track location updates
            Location location = Location.fromAndroidLocation(
                    LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
            ((ValetAlertOptionsPresenter) presenter).updateLocation(location);

            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationCallback,
                                                Looper.getMainLooper());
        }
    }

    /**
     * Turns the map's my-location dot on or off; the presenter enables it only when the permission
     * is granted, location is available and a fix is known.
     */
    @Override public void setMyLocationEnabled(boolean enabled) {
        googleMap.setMyLocationEnabled(enabled);
    }

    /**
     * Used after a permission denial, from the dialogs' click listener, and when the vehicle has
     * no valet options.
     */
    @Override
    public void popBackStack() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    // #################################### UI Event Handling #########################################
    @OnClick(R.id.row_alert_enabling_switch)
    protected void onAlertEnablingSwitchRowTapped() {
        // Toggling in code fires the switch's change listener too, but that listener forwards only
        // while the switch itself is pressed, so a row tap reaches the presenter only through this
        // method.
        alertEnablingSwitch.toggle();
        ((ValetAlertOptionsPresenter) presenter).setSavedEnabled(alertEnablingSwitch.isChecked());
        ((ValetAlertOptionsPresenter) presenter).onAlertEnabledChanged(alertEnablingSwitch.isChecked());
    }

    @OnCheckedChanged(R.id.alert_enabling_switch)
    protected void onAlertEnablingSwitchToggled(boolean enabled) {
        // setAlertEnabled also changes the checked state from the presenter's refreshView. This
        // check ignores such changes made in code, so a redraw does not loop back into
        // onAlertEnabledChanged.
        if (alertEnablingSwitch.isPressed()) {
            ((ValetAlertOptionsPresenter) presenter).setSavedEnabled(enabled);
            ((ValetAlertOptionsPresenter) presenter).onAlertEnabledChanged(enabled);
        }
    }

    // #################################### GoogleApiClient Event Handling #############################

    @Override public void onConnected(Bundle bundle) {
        // State is refreshed first so that the presenter decides on a current permission status
        // before asking for startLocationUpdates.
        refreshLocationState();
        ((ValetAlertOptionsPresenter) presenter).onConnected();
    }

    @Override public void onConnectionSuspended(int errorCause) {
        //Noop
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // 4373 is the request code passed by requestLocationPermission, and an empty result array
        // is ignored. A denial closes the screen; a grant refreshes state so the presenter sees
        // GRANTED before it starts updates.
        if (requestCode == 4373 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                stopLocationUpdates();
                popBackStack();
            } else {
                refreshLocationState();
                ((ValetAlertOptionsPresenter) presenter).onPermissionGranted();
            }
        }
    }

    // ########################################### Map Event Handling ########################################

    @Override public void onMapReady(GoogleMap map) {
        // Scrolling, tilt, the compass and the my-location button are turned off and taps are
        // swallowed, so the user cannot move the map to another spot; zoom and rotate gestures are
        // left unchanged.
        this.googleMap = map;
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override public void onMapClick(LatLng latLng) {
                //don't allow to change location
            }
        });

        ((ValetAlertOptionsPresenter) presenter).onMapReady();
    }

    // ######################################## Location Event Handling ########################################

    private final LocationCallback locationCallback = new LocationCallback() {

        // Each fix is converted to the app's Location model; camera moves and the dot follow from
        // the presenter's updateLocation.
        @Override public void onLocationResult(LocationResult locationResult) {
            ((ValetAlertOptionsPresenter) presenter).updateLocation(
                    Location.fromAndroidLocation(locationResult.getLastLocation()));
        }

        // Runs on any change of availability. Refreshing first updates the presenter's
        // locationEnabled, which onLocationUnavailable then checks, so the providers dialog
        // appears only when location was found to be off.
        @Override public void onLocationAvailability(LocationAvailability locationAvailability) {
            refreshLocationState();
            ((ValetAlertOptionsPresenter) presenter).onLocationUnavailable();
        }
    };

    @Override
    public void requestLocationPermission() {
        // The fragment's requestPermissions routes the result to this fragment's
        // onRequestPermissionsResult, with the same code.
        requestPermissions(
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                4373);
    }

    @Override
    public void showPermissionDeniedDialog() {
        // The dialog is given dialogClickListener, which stops updates and leaves the screen.
        showDialog(
                new DialogFactory(AppInfo.getInstance())
                        .createLocationPermissionDialog((Context) getActivity(), dialogClickListener));
    }

    @Override
    public void hideLocationDialog() {
        // hide keeps the dialog object; a later showLocationDialog builds a new one and replaces
        // this reference.
        if (locationDialog != null) {
            locationDialog.hide();
        }
    }

    @Override
    public void showLocationDialog() {
        // Nothing is shown unless the permission is granted, so this dialog never appears
        // alongside the permission prompt or the denied dialog.
        if (!getLocationPermission().equals(
                PermissionChecker.PermissionStatus.GRANTED)) {
            return;
        }

        locationDialog = new DialogFactory(AppInfo.getInstance()).createLocationProvidersDialog((Context) getActivity(), dialogClickListener);
        showDialog(locationDialog);
    }

    @Override
    public void moveCameraToDefault() {
        // newLatLngBounds with padding needs a map view that has been laid out, which is what the
        // presenter's mapLaidOut flag tracks.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(defaultBounds,
                                          getResources().getDimensionPixelSize(R.dimen.default_screen_padding)));
    }

    // ######################################## Utility Methods ########################################

    private void initLocationClient() {
        // enableAutoManage ties connect and disconnect to the activity's start and stop until
        // stopAutoManage is called. No connection-failure listener is given.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), null)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API).build();

        // setNumUpdates(1) ends a request after its first result, so each startLocationUpdates
        // call yields at most one update callback, at high accuracy.
        locationRequest = LocationRequest.create()
                                         .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                         .setNumUpdates(1)
                                         .setInterval(TimeUnit.SECONDS.toMillis(15L));
    }

    /**
     * Permission goes first so that setLocationEnabled, which recomputes the dot, already sees the
     * new permission status.
     */
    private void refreshLocationState() {
        updatePermissionState();
        updateLocationAvailability();
    }

    private void updatePermissionState() {
        ((ValetAlertOptionsPresenter) presenter).updatePermission(getLocationPermission());
    }

    /**
     * Location counts as enabled only when the permission is granted, the client is connected and
     * the fused provider reports a fix as available; a null availability counts as off. Example:
     * granted but still connecting gives false, which also clears the presenter's last location.
     */
    private void updateLocationAvailability() {
        if (getLocationPermission().equals(PermissionChecker.PermissionStatus.GRANTED) && googleApiClient.isConnected()) {
            LocationAvailability availability =
                    LocationServices.FusedLocationApi.getLocationAvailability(googleApiClient);
            ((ValetAlertOptionsPresenter) presenter).setLocationEnabled(availability != null && availability.isLocationAvailable());
        } else {
            ((ValetAlertOptionsPresenter) presenter).setLocationEnabled(false);
        }
    }

    /**
     * The presenter tells GRANTED and DENIED_PERMANENTLY apart from every other status it receives
     * from here.
     */
    private PermissionChecker.PermissionStatus getLocationPermission() {
        return PermissionChecker.checkPermission(getActivity(),
                PrefsSessionStore.getInstance(),
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Shared by the providers and permission dialogs: any click reported to it stops updates and
     * leaves the screen, whatever the button.
     */
    private final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            stopLocationUpdates();
            popBackStack();
        }
    };
}
