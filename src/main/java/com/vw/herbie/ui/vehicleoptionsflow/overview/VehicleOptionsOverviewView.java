package com.vw.herbie.ui.vehicleoptionsflow.overview;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.DepartureTimer;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.util.VehicleFeatureAccess;

import java.util.LinkedHashMap;

/**
 * Contract the presenter uses to drive the vehicle options overview screen.
 */
public interface VehicleOptionsOverviewView extends MvpView {

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void showError(NetworkingError error);

    /**
     * Kept apart from showError so that a failed refresh can be shown differently from a failed
     * first load.
     */
    void showRefreshError(NetworkingError error);

    // Vehicle Options Overview Section Visibility
    void showVehicleOptionsOverview();

    void showChargingSection();

    void showAlertsSection();

    void showDepartureTimersSection();

    // Toolbar
    void showVehicleFeatures(VehicleFeatureAccess accessLevel);

    // Row Navigation
    void navigateToSpeedAlert();

    void navigateToBoundaryAlert();

    void navigateToCurfewAlert();

    void navigateToValetAlert();

    void navigateToTripData();

    void navigateToUnpluggedClimateControl();

    void navigateToDepartureTimers();

    void navigateToManagePushNotifications();

    void showParkingDetails();

    // Alert rows
    void setSpeedAlertEnabled(boolean speedAlertEnabled);

    void setBoundaryAlertEnabled(boolean boundaryAlertEnabled);

    void setCurfewAlertEnabled(boolean curfewAlertEnabled);

    void setValetAlertEnabled(boolean valetAlertEnabled);

    // Unplugged climate rows
    void setUnpluggedClimateControlChecked(boolean climateControlIsOn);

    // Maximum charge current row
    void setMaxChargingCurrentEnabled(boolean maxChargingCurrentEnabled);

    /**
     * Selected, pending and plain max charge current each have their own call, so the view can
     * tell a confirmed value from one still waiting.
     */
    void showSelectedMaxChargeCurrent(MaxChargeCurrentType selectedMaxChargeCurrent);

    void showPendingMaxChargeCurrent(MaxChargeCurrentType pendingMaxChargeCurrent);

    void showMaxChargeCurrent(MaxChargeCurrentType maxChargeCurrent);

    // Remote departure timers
    void setRemoteDepartureTimersVisible(boolean remoteDepartureTimersVisible);

    /**
     * A LinkedHashMap keeps the presenter's order of timers, so the rows appear in iteration
     * order, each with its climate state.
     */
    void showDepartureTimers(LinkedHashMap<DepartureTimer, ClimateControlState> climateControlStateByTimer);

    void showMessage(String message);

    /**
     * Climate control state of each timer row. ENABLING and DISABLING mark a change in progress,
     * while BLOCKED_BY_TIMER and BLOCKED_BY_OTHER mark what is blocking it.
     */
    enum ClimateControlState {
        ENABLING,
        DISABLING,

        BLOCKED_BY_TIMER,
        BLOCKED_BY_OTHER,

        NONE
    }
}
