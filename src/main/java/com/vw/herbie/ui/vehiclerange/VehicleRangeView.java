/*
 * Passive view for the watch range screen; VehicleRangePresenterImpl calls one text method, one
 * gauge method and one icon method per update, then hideLoading.
 */
package com.vw.herbie.ui.vehiclerange;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The watch's range screen: a range text, a gauge and a status icon.
 */
public interface VehicleRangeView extends MvpView {

    /**
     * fuelRange is the fuel percentage without the sign.
     */
    void showFuelRange(String fuelRange);

    void showRange(String range);

    /**
     * Receives the raw cruise range, while showFuelGauge receives the fuel percentage.
     */
    void showBatteryGauge(int value);

    void showFuelGauge(int value);

    void showEmptyGauge();

    void showFuelIcon();

    void showUnpluggedIcon();

    void showBatteryLowIcon();

    void showBatteryOneIcon();

    void showBatteryTwoIcon();

    void showBatteryThreeIcon();

    void showBatteryFourIcon();

    void showChargingIcon();

    void hideLoading();
}
