/*
 * Declares the screen operations a presenter calls on the vehicle options overview. These cover
 * navigation to the alert screens, error and unavailable states, per-row enabled and pending
 * states, the charge-current display, and the departure-timer list. The interface holds no state
 * and imposes no call order.
 */
package com.vw.herbie.ui.vehicleoptionsflow.overview;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.DepartureTimer;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.util.VehicleFeatureAccess;

import java.util.LinkedHashMap;

/**
 * Extends Mosby's MvpView, the marker type that a Mosby presenter attaches to and detaches from.
 */
public interface VehicleOptionsOverviewView extends MvpView {

    void navigateToSpeedAlert();

    void navigateToBoundaryAlert();

    /**
     * Having two separate error entry points lets an implementation handle a failed refresh
     * differently from other failures.
     */
    void showError(NetworkingError error);

    void showRefreshError(NetworkingError error);

    // Vehicle Options Overview Section Visibility
    void showMaxChargeCurrentUnavailable();

    void showDepartureTimerBlockedDialog();

    void showUnpluggedClimateControlUnavailable();

    void showNoDepartureTimers();

    // Toolbar
    void showVehicleFeatures(VehicleFeatureAccess accessLevel);

    // Row Navigation
    void navigateToCurfewAlert();

    void navigateToValetAlert();

    void showSpeedAlertUnavailable();

    void showSpeedAlertBlockedByCurfew();

    void showBoundaryAlertUnavailable();

    void showNoBoundaryAlerts();

    void showBoundaryAlertBlockedByValet();

    void showValetAlertUnavailable();

    void showCurfewAlertUnavailable();

    // Alert rows
    void setProgressVisible(boolean speedAlertEnabled);

    void setValetAlertEnabled(boolean boundaryAlertEnabled);

    void setUnpluggedClimateControlChecked(boolean curfewAlertEnabled);

    void showPendingUnpluggedClimateControl(boolean valetAlertEnabled);

    // Unplugged climate rows
    void setSpeedAlertEnabled(boolean climateControlIsOn);

    // Maximum charge current row
    void setCurfewAlertEnabled(boolean maxChargingCurrentEnabled);

    void showMaxChargeCurrentDialog(MaxChargeCurrentType selectedMaxChargeCurrent);

    void showPendingMaxChargeCurrent(MaxChargeCurrentType pendingMaxChargeCurrent);

    void showMaxChargeCurrent(MaxChargeCurrentType maxChargeCurrent);

    // Remote departure timers
    void setBoundaryAlertEnabled(boolean remoteDepartureTimersVisible);

    /**
     * The LinkedHashMap keeps insertion order, so an implementation iterating it sees the timers
     * in the order they were put. A DepartureTimer equal to an earlier key replaces that entry's
     * state instead of adding a second entry.
     */
    void showDepartureTimers(LinkedHashMap<DepartureTimer, ClimateControlState> climateControlStateByTimer);

    void openUrl(String message);

    /**
     * The values carried per timer in showDepartureTimers: two transitional states, two blocking
     * states, and NONE.
     */
    enum ClimateControlState {
        ENABLING,
        DISABLING,

        BLOCKED_BY_TIMER,
        BLOCKED_BY_OTHER,

        NONE
    }
}
