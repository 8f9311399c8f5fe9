/*
 * Presents the vehicle options screen: it loads the options once per start, tracks running vehicle
 * operations, and redraws every section of the view from both. Fetched options are not stored
 * directly; the success callback posts a VehicleOptionsEvent to the bus, and the sticky subscriber
 * stores it and redraws. Operation updates arrive the same way as OperationsEvent and become the
 * prioritized operations list that turns toggles into pending or blocked states. User actions send
 * update requests through the API and rely on later bus events to show their outcome, so start
 * must register on the bus before anything else happens.
 */
package com.vw.herbie.ui.vehicleoptionsflow.overview;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.DepartureTimer;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.OperationsEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;
import com.vw.herbie.shared.util.VehicleFeatureAccess;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType.FIVE;
import static com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType.MAX;
import static com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType.TEN;
import static com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType.THIRTEEN;
import static com.vw.herbie.shared.data.api.operations.VehicleOperationType.*;

public class VehicleOptionsPresenter extends AttachLoggingPresenter<VehicleOptionsOverviewView>
        implements VehicleOptionsContract {

    /**
     * Used both to post and receive events and to read the current auth state in currentVehicle.
     */
    private final VehicleEventListener bus;
    private final IVehicleAuthenticatedApi api;
    private final CwpEndpointProvider endpoints;
    /**
     * Null until the first VehicleOptionsEvent; every show method checks this before reading
     * options, except those reached only after a check.
     */
    private VehicleOptions vehicleOptions;
    /**
     * Guards fetchVehicleOptions against overlapping requests and, with pendingChargeUpdate,
     * drives the progress indicator.
     */
    private boolean loading;
    /**
     * Last prioritized running operations for the current vehicle; starts empty so the view shows
     * plain states until an OperationsEvent arrives.
     */
    private List<VehicleOperationType> operations = new ArrayList<>();
    /**
     * Set while the charge current dialog is open so the progress indicator stays hidden under it.
     */
    private boolean pendingChargeUpdate;

    public VehicleOptionsPresenter(
            VehicleEventListener bus,
            IVehicleAuthenticatedApi api,
            CwpEndpointProvider endpoints) {
        this.bus = bus;
        this.api = api;
        this.endpoints = endpoints;
    }

    /**
     * Vehicle features come from the auth state rather than the options, so they can be drawn as
     * soon as the view attaches, before any options are loaded.
     */
    @Override
    public void attachView(VehicleOptionsOverviewView view) {
        super.attachView(view);
        showVehicleInfo();
        AnalyticsTracker.trackVehicleOptionsViewAppear();
    }

    @Override
    public void start() {
        // Registering before fetching means the event posted on fetch success reaches this
        // presenter; the sticky subscribers can also receive the most recent events posted
        // earlier.
        bus.register(this);
        fetchVehicleOptions();
    }

    @Override
    public void stop() {
        // After unregistering, no further options or operations events update the fields until
        // start is called again.
        bus.unregister(this);
    }

    @Override
    public void fetchVehicleOptions() {
        // A second call while a request is in flight is ignored rather than queued.
        if (loading) {
            return;
        }

        // Refreshes the view through setLoading, so the spinner appears at once.
        setLoading(true);

        api.getVehicleOptions(new BaseCallback(bus) {
            @Override
            public void onSuccessfulResponse(Validatable response) {
                handleVehicleOptions((VehicleOptions) response);
            }

            @Override
            public void onCallCompleted() {
                // Clears loading after both success and failure, which lets the next fetch go
                // through.
                setLoading(false);
            }

            // Posting instead of assigning sends the result through the sticky onEvent handler, so
            // the field and the view are updated by one path.
            public void handleVehicleOptions(VehicleOptions options) {
                bus.postVehicleOptionsEvent(new VehicleOptionsEvent(options));
            }

            @Override
            public void onNonSessionErrorEncountered(NetworkingError error) {
                // The response can arrive after the view is detached; errors are then dropped.
                if (isViewAttached()) {
                    getView().showError(error);
                }
            }
        });
    }

    @Override
    public void openSpeedAlertSettings() {
        if (isViewAttached()) {
            getView().navigateToSpeedAlert();
        }
    }

    @Override
    public void openBoundaryAlertSettings() {
        if (isViewAttached()) {
            // Boundary alerts that already exist open the in-app screen; with none, the user is
            // sent to the web settings page.
            if (hasBoundaryAlerts()) {
                getView().navigateToBoundaryAlert();
            } else {
                getView().openUrl(endpoints.getBoundaryAlertSettingsUrl());
            }
        }
    }

    @Override
    public void openCurfewSettings() {
        if (isViewAttached()) {
            getView().navigateToCurfewAlert();
        }
    }

    @Override
    public void openValetSettings() {
        if (isViewAttached()) {
            getView().navigateToValetAlert();
        }
    }

    @Override
    public void openDepartureTimers() {
        if (isViewAttached()) {
            getView().openUrl(endpoints.getRemoteDepartureTimersUrl());
            AnalyticsTracker.trackCwpDepartureTap();
        }
    }

    @Override
    public void openTripData() {
        if (isViewAttached()) {
            getView().openUrl(endpoints.getTripDataUrl());
        }
    }

    /**
     * Opens the dialog preset to the vehicle's current type; with no options or no type, nothing
     * happens and the pending flag stays unchanged.
     */
    @Override
    public void showMaxChargeCurrent() {
        if (!isViewAttached() || vehicleOptions == null) {
            return;
        }

        // Nothing is shown before options are delivered; vehicleOptions is null until the first
        // VehicleOptionsEvent arrives.
        MaxChargeCurrentType maxChargeCurrentType = vehicleOptions.getMaxChargeCurrentType();

        if (maxChargeCurrentType != null) {
            getView().showMaxChargeCurrentDialog(maxChargeCurrentType);
            // Hides the progress indicator while the dialog is open; cleared again in
            // onChargeCurrentDialogDismissed.
            pendingChargeUpdate = true;
        }
    }

    @Override
    public void setMaxChargeCurrent(MaxChargeCurrentType type) {
        if (!isViewAttached()) {
            return;
        }

        // Choosing the value the vehicle already has sends no request and tracks no tap.
        if (type.equals(vehicleOptions.getMaxChargeCurrentType())) {
            return;
        }

        // Only errors are handled here; progress of the change is shown later through
        // OperationsEvent, where the matching SET_MAX_CHARGE_CURRENT type marks the value as
        // pending.
        api.updateMaxChargeCurrent(type, new BaseCallback<VehicleOperationMetadata>(bus) {
            @Override
            public void onNonSessionErrorEncountered(NetworkingError error) {
                if (isViewAttached()) {
                    getView().showRefreshError(error);
                }
            }
        });

        AnalyticsTracker.trackMaxChargingTap();
    }

    @Override
    public void onChargeCurrentDialogDismissed() {
        // Redrawing recomputes the progress indicator, which may reappear if a fetch is still
        // running.
        pendingChargeUpdate = false;
        refreshView();
    }

    @Override
    public void setUnpluggedClimateControl(boolean isChecked) {
        if (!isViewAttached()) {
            return;
        }

        BaseCallback<VehicleOperationMetadata> callback = new BaseCallback<VehicleOperationMetadata>(bus) {
            @Override
            public void onNonSessionErrorEncountered(NetworkingError error) {

                if (isViewAttached()) {
                    getView().showRefreshError(error);
                }
            }
        };

        // The request result is not applied here; the toggle shows pending once the matching
        // enable or disable operation appears in an OperationsEvent.
        if (isChecked) {
            api.enableUnpluggedClimateControl(callback);
            AnalyticsTracker.trackUnpluggedOn();
        } else {
            api.disableUnpluggedClimateControl(callback);
            AnalyticsTracker.trackUnpluggedOff();
        }
    }

    /**
     * The number is passed straight to the API and is expected to match a DepartureTimer id, as
     * showDepartureTimersEnabling compares it with getId.
     */
    @Override
    public void setDepartureTimerEnabled(int number, boolean enabled) {
        if (!isViewAttached()) {
            return;
        }

        BaseCallback<VehicleOperationMetadata> callback = new BaseCallback<VehicleOperationMetadata>(bus) {
            @Override
            public void onNonSessionErrorEncountered(NetworkingError error) {
                if (isViewAttached()) {
                    getView().showRefreshError(error);
                }
            }
        };

        if (enabled) {
            api.enableDepartureTimer(number, callback);
        } else {
            api.disableDepartureTimer(number, callback);
        }
    }

    @Override
    public void openTimerErrorDialog() {
        if (isViewAttached()){
            getView().showDepartureTimerBlockedDialog();
        }
    }

    /**
     * Sticky, so a presenter registering later still receives the latest options without
     * refetching.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VehicleOptionsEvent event) {
        vehicleOptions = event.getOptions();
        refreshView();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OperationsEvent event) {
        // Without a vehicle session there is no vehicle id to filter operations by, so the event
        // is ignored and the previous list kept.
        BaseVehicle vehicle = currentVehicle();
        if (vehicle == null) {
            return;
        }

        List<VehicleOperationType> prioritized = new ArrayList<>();
        // Only the types in pendingOperationTypes are considered, in the priority order the event
        // returns.
        prioritized.addAll(event.getPrioritizedRunningTypes(vehicle.getId(), pendingOperationTypes()));

        // List equality depends on order as well as content, so a reordering also triggers a
        // redraw; an identical list skips it.
        if (!operations.equals(prioritized)) {
            operations = prioritized;
            refreshView();
        }
    }

    /**
     * Every loading change redraws so the progress indicator follows the flag.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        refreshView();
    }

    /**
     * Each section is redrawn from the current vehicleOptions and operations; the order is not a
     * dependency since every show method reads only the fields.
     */
    private void refreshView() {
        if (!isViewAttached()) {
            return;
        }

        showVehicleInfo();
        showCurfewOrSpeedAlerts();
        showValetAlerts();

        showCurfewState();
        showValetState();
        showMaxChargeState();

        showUnpluggedClimateState();
        showDepartureTimerState();

        updateProgress();
    }

    /**
     * True only for a non-null, non-empty list; an empty list counts as no boundary alerts.
     */
    private boolean hasBoundaryAlerts() {
        return vehicleOptions != null
                && vehicleOptions.getBoundaryAlertOptionsList() != null
                && !vehicleOptions.getBoundaryAlertOptionsList().isEmpty();
    }

    /**
     * Not guarded by isViewAttached; the callers are attachView, just after attaching, and
     * refreshView, which checks first.
     */
    private void showVehicleInfo() {
        getView().showVehicleFeatures(new VehicleFeatureAccess(currentVehicle()));
    }

    /**
     * An enabled curfew alert takes precedence: the speed alert is shown as blocked whatever its
     * own state is.
     */
    private void showCurfewOrSpeedAlerts() {
        if (vehicleOptions != null
                && vehicleOptions.getCurfewAlertOptions() != null
                && vehicleOptions.getCurfewAlertOptions().isEnabled()) {

            getView().showSpeedAlertBlockedByCurfew();

        } else if (vehicleOptions != null && vehicleOptions.getSpeedAlertOptions() != null) {

            getView().setSpeedAlertEnabled(vehicleOptions.getSpeedAlertOptions().isEnabled());

        } else {
            getView().showSpeedAlertUnavailable();
        }
    }

    /**
     * Same precedence as for curfew: an enabled valet alert blocks the boundary alert display.
     */
    private void showValetAlerts() {
        if (vehicleOptions != null
                && vehicleOptions.getValetAlertOptions() != null
                && vehicleOptions.getValetAlertOptions().isEnabled()) {

            getView().showBoundaryAlertBlockedByValet();

        } else if (vehicleOptions != null && vehicleOptions.getBoundaryAlertOptionsList() != null) {

            // Reached with a non-null list that may be empty, which showBoundaryAlertState shows
            // as no boundary alerts.
            showBoundaryAlertState();

        } else {
            getView().showBoundaryAlertUnavailable();
        }
    }

    private void showCurfewState() {
        if (vehicleOptions != null && vehicleOptions.getCurfewAlertOptions() != null) {

            getView().setCurfewAlertEnabled(vehicleOptions.getCurfewAlertOptions().isEnabled());

        } else {
            getView().showCurfewAlertUnavailable();
        }
    }

    private void showValetState() {
        if (vehicleOptions != null && vehicleOptions.getValetAlertOptions() != null) {

            getView().setValetAlertEnabled(vehicleOptions.getValetAlertOptions().isEnabled());

        } else {
            getView().showValetAlertUnavailable();
        }
    }

    private void showBoundaryAlertState() {
        if (hasBoundaryAlerts()) {

            // The switch is on when any enabled boundary alert options exist, not when the list is
            // merely present.
            getView().setBoundaryAlertEnabled(vehicleOptions.getEnabledBoundaryAlertOptions() != null);
        } else {
            getView().showNoBoundaryAlerts();
        }
    }

    private void showMaxChargeState() {
        if (vehicleOptions != null && vehicleOptions.getMaxChargeCurrentType() != null) {

            showMaxChargeFromOperations();

        } else {
            getView().showMaxChargeCurrentUnavailable();
        }
    }

    /**
     * Checks run from highest to lowest current, not in list order: with both
     * SET_MAX_CHARGE_CURRENT_10 and SET_MAX_CHARGE_CURRENT_13 running, THIRTEEN is shown as
     * pending.
     */
    private void showMaxChargeFromOperations() {
        if (operations.contains(SET_MAX_CHARGE_CURRENT_MAX)) {

            getView().showPendingMaxChargeCurrent(MAX);

        } else if (operations.contains(SET_MAX_CHARGE_CURRENT_13)) {

            getView().showPendingMaxChargeCurrent(THIRTEEN);

        } else if (operations.contains(SET_MAX_CHARGE_CURRENT_10)) {

            getView().showPendingMaxChargeCurrent(TEN);


        } else if (operations.contains(SET_MAX_CHARGE_CURRENT_5)) {

            getView().showPendingMaxChargeCurrent(FIVE);

        } else if (operations.contains(SET_MAX_CHARGE_CURRENT)) {

            // The generic operation does not carry a target value, so the stored type is shown as
            // pending.
            getView().showPendingMaxChargeCurrent(vehicleOptions.getMaxChargeCurrentType());

        } else {
            getView().showMaxChargeCurrent(vehicleOptions.getMaxChargeCurrentType());
        }
    }

    private void showUnpluggedClimateState() {
        if (vehicleOptions != null && vehicleOptions.getUnpluggedClimateControlEnabled() != null) {

            showUnpluggedClimateFromOperations();

        } else {
            getView().showUnpluggedClimateControlUnavailable();
        }
    }

    /**
     * An explicit enable or disable shows its target value; any climate or defrost operation only
     * marks the stored value as pending, since the setting cannot be changed meanwhile.
     */
    private void showUnpluggedClimateFromOperations() {
        if (operations.contains(ENABLE_UNPLUGGED_CLIMATE_CONTROL)) {

            getView().showPendingUnpluggedClimateControl(true);
        } else if (operations.contains(DISABLE_UNPLUGGED_CLIMATE_CONTROL)) {

            getView().showPendingUnpluggedClimateControl(false);
        } else if (hasClimateOperation()) {
            getView().showPendingUnpluggedClimateControl(vehicleOptions.getUnpluggedClimateControlEnabled());
        } else {
            getView().setUnpluggedClimateControlChecked(vehicleOptions.getUnpluggedClimateControlEnabled());
        }
    }

    private boolean hasClimateOperation() {
        return operations.contains(START_CLIMATE)
                || operations.contains(STOP_CLIMATE)
                || operations.contains(START_DEFROST)
                || operations.contains(STOP_DEFROST);
    }

    private void showDepartureTimerState() {
        if (vehicleOptions != null && vehicleOptions.getDepartureTimers() != null) {

            showDepartureTimers();

        } else {
            getView().showNoDepartureTimers();
        }
    }

    /**
     * Enable checks come before disable and timer 1 before 2 and 3, so only the first match
     * decides the display when several timer operations run.
     */
    private void showDepartureTimers() {
        List<DepartureTimer> timers = vehicleOptions.getDepartureTimers();

        if (operations.contains(ENABLE_DEPARTURE_TIMER_1)) {

            showDepartureTimersEnabling(timers, 1, true);

        } else if (operations.contains(ENABLE_DEPARTURE_TIMER_2)) {

            showDepartureTimersEnabling(timers, 2, true);

        } else if (operations.contains(ENABLE_DEPARTURE_TIMER_3)) {

            showDepartureTimersEnabling(timers, 3, true);

        } else if (operations.contains(DISABLE_DEPARTURE_TIMER_1)) {

            showDepartureTimersEnabling(timers, 1, false);

        } else if (operations.contains(DISABLE_DEPARTURE_TIMER_2)) {

            showDepartureTimersEnabling(timers, 2, false);

        } else if (operations.contains(DISABLE_DEPARTURE_TIMER_3)) {

            showDepartureTimersEnabling(timers, 3, false);
        }

        else if (operations.contains(ENABLE_DEPARTURE_TIMER)
                || operations.contains(DISABLE_DEPARTURE_TIMER)
                || operations.contains(START_CLIMATE)
                || operations.contains(STOP_CLIMATE)
                || operations.contains(START_DEFROST)
                || operations.contains(STOP_DEFROST)
                || operations.contains(START_CHARGE)
                || operations.contains(STOP_CHARGE)) {

            // Generic timer operations and any climate, defrost or charge operation put every
            // timer in BLOCKED_BY_OTHER.
            showDepartureTimersBlocked(timers);
        } else   {

            showDepartureTimersNone(timers);
        }
    }

    /**
     * Builds one state per timer in list order, which LinkedHashMap preserves for the view. For
     * timers with ids 1, 2 and 3 and number 2 while disabling, the map is 1 BLOCKED_BY_TIMER, 2
     * DISABLING, 3 BLOCKED_BY_TIMER; if no id matches, all are BLOCKED_BY_TIMER.
     */
    private void showDepartureTimersEnabling(List<DepartureTimer> timers, int number, boolean isEnabling) {
        LinkedHashMap<DepartureTimer, VehicleOptionsOverviewView.ClimateControlState> map = new LinkedHashMap<>();
        for (DepartureTimer timer : timers) {
            if (number == timer.getId()) {

                map.put(
                        timer,
                        isEnabling
                                ? VehicleOptionsOverviewView.ClimateControlState.ENABLING
                                : VehicleOptionsOverviewView.ClimateControlState.DISABLING
                );
            } else {
                map.put(timer, VehicleOptionsOverviewView.ClimateControlState.BLOCKED_BY_TIMER);
            }
        }
        getView().showDepartureTimers(map);
    }

    /**
     * Every timer gets the same state, so an empty list gives an empty map.
     */
    private void showDepartureTimersBlocked(List<DepartureTimer> timers) {
        LinkedHashMap<DepartureTimer, VehicleOptionsOverviewView.ClimateControlState> map = new LinkedHashMap<>();
        for (DepartureTimer timer : timers) {
            map.put(timer, VehicleOptionsOverviewView.ClimateControlState.BLOCKED_BY_OTHER);
        }
        getView().showDepartureTimers(map);
    }

    /**
     * Used when no relevant operation is running, so every timer shows without a pending or
     * blocked marker.
     */
    private void showDepartureTimersNone(List<DepartureTimer> timers) {
        LinkedHashMap<DepartureTimer, VehicleOptionsOverviewView.ClimateControlState> map = new LinkedHashMap<>();
        for (DepartureTimer timer : timers) {
            map.put(timer, VehicleOptionsOverviewView.ClimateControlState.NONE);
        }
        getView().showDepartureTimers(map);
    }

    private void updateProgress() {
        // True only while loading and no charge current selection is pending; showMaxChargeCurrent
        // sets the pending flag and onChargeCurrentDialogDismissed clears it.
        getView().setProgressVisible(loading && !pendingChargeUpdate);
    }

    /**
     * A new set is built on each call; it lists the charge current, unplugged climate and
     * departure timer updates plus the climate, defrost and charge controls that the show methods
     * react to.
     */
    private Set<VehicleOperationType> pendingOperationTypes() {
        return new HashSet<VehicleOperationType>() {{
            // update stuff
            add(VehicleOperationType.SET_MAX_CHARGE_CURRENT);
            add(VehicleOperationType.SET_MAX_CHARGE_CURRENT_5);
            add(VehicleOperationType.SET_MAX_CHARGE_CURRENT_10);
            add(VehicleOperationType.SET_MAX_CHARGE_CURRENT_13);
            add(VehicleOperationType.SET_MAX_CHARGE_CURRENT_MAX);
            add(VehicleOperationType.ENABLE_UNPLUGGED_CLIMATE_CONTROL);
            add(VehicleOperationType.DISABLE_UNPLUGGED_CLIMATE_CONTROL);
            add(VehicleOperationType.ENABLE_DEPARTURE_TIMER);
            add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_1);
            add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_2);
            add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_3);
            add(VehicleOperationType.DISABLE_DEPARTURE_TIMER);
            add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_1);
            add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_2);
            add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_3);

            // control stuff
            add(VehicleOperationType.START_CLIMATE);
            add(VehicleOperationType.STOP_CLIMATE);
            add(VehicleOperationType.START_DEFROST);
            add(VehicleOperationType.STOP_DEFROST);
            add(VehicleOperationType.START_CHARGE);
            add(VehicleOperationType.STOP_CHARGE);
        }};
    }

    /**
     * Returns null when the auth state has no vehicle session; onEvent(OperationsEvent) relies on
     * this to skip events.
     */
    private BaseVehicle currentVehicle() {
        AuthEvent event = bus.getAuthEvent();
        if (!event.hasVehicleSession()) {
            return null;
        }
        return event.getVehicle();
    }
}
