/*
 * Holds the valet-alert screen's state and decides what the view shows. Vehicle options arrive
 * through applyVehicleOptions and feed the switch and notification fields via refreshView; switch
 * changes are kept as overrides until they are saved. saveAlertOptions validates the contacts,
 * sends the state with the last known location through the API, and posts the returned options on
 * the event bus. Flags for map readiness, map layout, permission and location availability decide
 * when the camera is first positioned, when the dot shows and when updates start.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.valet;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.SessionStore;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.options.NotificationMethods;
import com.vw.herbie.data.api.models.vehicles.options.ValetAlertOptions;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.BaseEditableAlertPresenter;
import com.vw.herbie.util.PermissionChecker;

import java.util.List;

public class ValetAlertOptionsPresenterImpl
        extends BaseEditableAlertPresenter<ValetAlertOptionsView>
        implements ValetAlertOptionsPresenter {

    /**
     * Used only to mark onboarding as done before the permission is requested or the denied dialog
     * is shown.
     */
    private final SessionStore locationRepository;
    private final IVehicleAuthenticatedApi vehicleApi;

    /**
     * Null until applyVehicleOptions runs. refreshView closes the screen when the options hold
     * none; isAlertEnabled, getAlertEnabled and getCurrentNotificationMethods dereference it.
     */
    private ValetAlertOptions valetAlertOptions;
    private VehicleOptions vehicleOptions;

    /**
     * Last fix from the view, or null once the permission or location is off; it is sent with
     * every save.
     */
    private Location lastLocation;

    /**
     * Set once the camera has its first target; after that, locations only trigger zoomed moves.
     */
    private boolean cameraPositioned;
    private boolean mapLaidOut;
    private boolean mapReady;
    private boolean locationEnabled;

    private PermissionChecker.PermissionStatus permissionStatus;
    /**
     * Unsaved switch value; null means the stored server value applies.
     */
    private Boolean alertEnabledOverride;
    /**
     * Reset to the server value by applyVehicleOptions and to null after a save; getAlertEnabled
     * reads it for the view's saved-state display.
     */
    private Boolean toggledEnabled;

    /**
     * Starts true so the first refreshView binds the notification fields. It is set again after a
     * successful save so the next options refresh rebinds them.
     */
    private boolean notificationsPending = true;

    public ValetAlertOptionsPresenterImpl(VehicleEventListener vehicleEventListener,
                                          IVehicleAuthenticatedApi vehicleApi,
                                          SessionStore locationRepository) {
        super(vehicleEventListener);
        this.locationRepository = locationRepository;
        this.vehicleApi = vehicleApi;
    }

    /**
     * A newly attached view has a fresh map, so positioning waits again for both its onMapReady
     * and its onMapLaidOut.
     */
    @Override
    public void attachView(ValetAlertOptionsView view) {
        super.attachView(view);
        cameraPositioned = false;
        mapLaidOut = false;
        mapReady = false;
    }

    /**
     * Example: the server says enabled and the user turns the switch off, so the override is false
     * and this returns true; turning the switch back on makes them equal again.
     */
    @Override
    public boolean hasUnsavedChange() {
        return alertEnabledOverride != null &&
               alertEnabledOverride != valetAlertOptions.isEnabled();
    }

    @Override
    public void checkPermission() {
        handlePermissionRequest();
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        if (isViewAttached()) {
            getView().stopLocationUpdates();
        }
    }

    @Override
    public void setSavedEnabled(boolean isEnabled) {
        toggledEnabled = isEnabled;
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        if (!isViewAttached()) {
            return;
        }

        // With no valet options there is nothing to edit, so updates stop and the screen closes.
        if (valetAlertOptions == null) {
            getView().stopLocationUpdates();
            getView().popBackStack();
            return;
        }

        getView().setAlertEnabled(isAlertEnabled());
        // Binding only while the flag is set keeps contact edits from being overwritten by redraws
        // that switch changes trigger.
        if (notificationsPending) {
            bindVehicleOptions(vehicleOptions, getCurrentNotificationMethods());
            notificationsPending = false;
        }

        getView().setSavedAlertEnabled(getAlertEnabled());
    }

    @Override
    protected NotificationMethods getCurrentNotificationMethods() {
        NotificationMethods valetAlertMethods = valetAlertOptions.getNotificationMethods();
        // Example: valet options whose methods are null or empty fall back to the vehicle's
        // primary notification methods.
        if (valetAlertMethods == null || valetAlertMethods.isEmpty()) {
            return vehicleOptions.getPrimaryNotificationMethods();
        } else {
            return valetAlertMethods;
        }
    }

    @Override
    public void updatePermission(PermissionChecker.PermissionStatus permissionStatus) {
        this.permissionStatus = permissionStatus;
        // Any status other than GRANTED, null included, clears the last fix, which also hides the
        // dot.
        if (!PermissionChecker.PermissionStatus.GRANTED.equals(this.permissionStatus)) {
            updateLocation(null);
        }
        updateLocationState();
    }

    @Override
    public void setLocationEnabled(boolean isEnabled) {
        locationEnabled = isEnabled;
        // Location turned off on the device clears the last fix in the same way.
        if (!locationEnabled) {
            updateLocation(null);
        }
        updateLocationState();
    }

    @Override
    protected void applyVehicleOptions(VehicleOptions vehicleOptions) {
        // Options that arrive while no view is attached are not stored. Each accepted set resets
        // the toggled value to the server value.
        if (!isViewAttached()) {
            return;
        }

        this.vehicleOptions = vehicleOptions;
        valetAlertOptions = vehicleOptions.getValetAlertOptions();
        toggledEnabled = valetAlertOptions != null
                ? Boolean.valueOf(valetAlertOptions.isEnabled()) : null;
        refreshView();
    }

    @Override
    public void onAlertEnabledChanged(boolean isEnabled) {
        if (!isViewAttached()) {
            return;
        }

        // Marks the change as unsaved; refreshView then sets the switch to this same value.
        alertEnabledOverride = isEnabled;
        refreshView();
    }

    @Override
    protected void setPendingEnabled(boolean enabled) {
        alertEnabledOverride = enabled;
    }

    @Override
    public void onMapLaidOut() {
        // Layout can finish before or after onMapReady; positionCamera needs both flags, so
        // whichever comes second does the positioning.
        mapLaidOut = true;
        positionCamera();
    }

    @Override
    public void onMapReady() {
        mapReady = true;
        if (isViewAttached()) {
            positionCamera();
            // If positioning just succeeded, it is followed at once by a zoomed move to the fix,
            // or by the default move when there is none.
            if (cameraPositioned) {
                animateToLocation(true);
            }
        }
    }

    @Override
    public void updateLocation(Location location) {
        // Receives real fixes as well as null from the permission and availability paths. Before
        // the first positioning, this may position the camera; afterwards, each call zooms to the
        // fix or moves to the default point for null. Only a non-null fix hides the providers
        // dialog.
        lastLocation = location;
        positionCamera();
        updateLocationState();
        if (cameraPositioned) {
            animateToLocation(true);
        }

        if (location != null) {
            getView().hideLocationDialog();
        }
    }

    @Override
    public void onLocationUnavailable() {
        // The dialog depends on the latest availability check having found location off.
        if (!locationEnabled) {
            getView().showLocationDialog();
        }
    }

    @Override
    public void onConnected() {
        if (!isViewAttached()) {
            return;
        }

        // Updates need both a connected client and a granted permission. This handles the
        // connected half and onPermissionGranted the other, so whichever happens last starts them.
        if (PermissionChecker.PermissionStatus.GRANTED.equals(permissionStatus)) {
            getView().startLocationUpdates();
        }
    }

    @Override
    public void onPermissionGranted() {
        if (isViewAttached() && PermissionChecker.PermissionStatus.GRANTED.equals(
                permissionStatus)) {
            getView().startLocationUpdates();
        }
    }

    @Override
    public void saveAlertOptions(final boolean enabled, final List<String> emailAddresses,
                                 final List<String> phoneNumbers) {
        if (!isViewAttached()) {
            return;
        }

        // Emails are checked before phone numbers; only the first failure is shown, and nothing is
        // sent.
        if (!areEmailsValid(emailAddresses)) {
            getView().showInvalidEmail();
            return;
        }

        if (!arePhoneNumbersValid(phoneNumbers)) {
            getView().showInvalidPhone();
            return;
        }

        // Stored before the request so the switch keeps the chosen value while saving;
        // lastLocation, possibly null, goes with it.
        alertEnabledOverride = enabled;
        getView().setSaving(true);

        if (enabled) {
            AnalyticsTracker.trackValetAlertOn();
        } else {
            AnalyticsTracker.trackValetAlertOff();
        }
        vehicleApi.updateValetAlertState(enabled, emailAddresses, phoneNumbers,
                                         lastLocation, new BaseCallback(eventBus) {
                    @Override public void onSuccessfulResponse(Validatable validatable) {
                        handleOptions((VehicleOptions) validatable);
                    }

                    @Override
                    public void onCallCompleted() {
                        if (isViewAttached()) {
                            getView().setSaving(false);
                        }
                    }

                    // On success the pending changes are cleared and notificationsPending is set,
                    // so the options posted on the bus lead to a full rebind of the notification
                    // fields.
                    public void handleOptions(VehicleOptions options) {
                        if (isViewAttached()) {
                            resetPendingChanges();
                            notificationsPending = true; // force reset
                            eventBus.onEvent(new VehicleOptionsEvent(options));

                            getView().clearInputErrors();
                            getView().showSaveSuccess();
                        }
                    }

                    // A session error drops the unsaved switch change and redraws from the stored
                    // options.
                    @Override protected void onSessionErrorEncountered() {
                        resetPendingChanges();
                        refreshView();
                    }

                    @Override public void onNonSessionErrorEncountered(NetworkingError error) {
                        if (isViewAttached()) {
                            getView().showError(error);
                        }
                    }
                });
    }

    @Override
    public boolean isAlertEnabled() {
        // Example: server true with override false gives false; with no override the server value
        // is returned.
        return alertEnabledOverride != null ? alertEnabledOverride : valetAlertOptions.isEnabled();
    }

    @Override
    protected void resetPendingChanges() {
        alertEnabledOverride = null;
        toggledEnabled = null;
    }

    private void positionCamera() {
        // Runs its body at most once per attached view, and only with an attached view and both
        // map flags set. The first move recentres on the fix without zooming, or fits the default
        // bounds when no fix exists yet.
        if (cameraPositioned) {
            return;
        }
        if (isViewAttached() && isMapReady()) {
            if (lastLocation != null) {
                getView().showLocation(lastLocation, false, true);
            } else {
                getView().moveCameraToDefault();
            }
            cameraPositioned = true;
        }
    }

    private void handlePermissionRequest() {
        // DENIED_PERMANENTLY shows the denied dialog, any other status that is not GRANTED (null
        // included) asks the system, and GRANTED does nothing.
        if (PermissionChecker.PermissionStatus.DENIED_PERMANENTLY.equals(
                permissionStatus)) {
            showPermissionDenied();
        } else if (!PermissionChecker.PermissionStatus.GRANTED.equals(
                permissionStatus)) {
            requestPermission();
        }
    }

    private void animateToLocation(boolean animate) {
        if (!isViewAttached()) {
            return;
        }
        // Both current callers pass animate as true; with no fix this falls back to the default
        // camera.
        if (lastLocation != null && cameraPositioned) {
            getView().showLocation(lastLocation, true, animate);
        } else {
            getView().moveCameraToDefault();
        }
    }

    private void updateLocationState() {
        // Gated on mapReady because the view's map is null before onMapReady.
        if (isViewAttached() && mapReady) {
            getView().setMyLocationEnabled(canShowLocation());
        }
    }

    private boolean canShowLocation() {
        return hasLocationPermission() && lastLocation != null;
    }

    private boolean hasLocationPermission() {
        // Requires both a granted permission and the latest availability report saying location is
        // on.
        return PermissionChecker.PermissionStatus.GRANTED.equals(permissionStatus) &&
               locationEnabled;
    }

    private boolean isMapReady() {
        return mapReady && mapLaidOut;
    }

    private boolean getAlertEnabled() {
        return toggledEnabled != null ? toggledEnabled : valetAlertOptions.isEnabled();
    }

    private void requestPermission() {
        if (!isViewAttached()) {
            return;
        }

        locationRepository.setOnboardingDone();

        getView().requestLocationPermission();
    }

    private void showPermissionDenied() {
        if (!isViewAttached()) {
            return;
        }

        locationRepository.setOnboardingDone();

        getView().showPermissionDeniedDialog();
    }
}
