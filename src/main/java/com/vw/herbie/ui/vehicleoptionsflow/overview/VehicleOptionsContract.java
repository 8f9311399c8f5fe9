/*
 * The vehicle options overview presenter, a Mosby presenter bound to VehicleOptionsOverviewView.
 * It starts and stops, fetches the options and opens each alert, timer and trip screen. It also
 * sets the max charge current and unplugged climate control, and turns single departure timers on
 * and off.
 */
package com.vw.herbie.ui.vehicleoptionsflow.overview;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;

/**
 * What the vehicle options overview asks of its presenter.
 */
public interface VehicleOptionsContract extends MvpPresenter<VehicleOptionsOverviewView> {

    void start();

    void stop();

    void fetchVehicleOptions();

    void openSpeedAlertSettings();

    void openBoundaryAlertSettings();

    void openCurfewSettings();

    void openValetSettings();

    void openDepartureTimers();

    void openTripData();

    void showMaxChargeCurrent();

    void setMaxChargeCurrent(MaxChargeCurrentType type);

    void onChargeCurrentDialogDismissed();

    void setUnpluggedClimateControl(boolean isChecked);

    /**
     * number picks which departure timer is switched.
     */
    void setDepartureTimerEnabled(int number, boolean enabled);

    void openTimerErrorDialog();
}
