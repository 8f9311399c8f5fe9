package com.vw.herbie.ui.vehiclehealth;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter contract for {@link VehicleHealthView}.
 */
public interface VehicleHealthPresenter extends MvpPresenter<VehicleHealthView> {

    /**
     * Begins loading health data for the screen.
     */
    void startLoading();

    /**
     * Asks for a new health report.
     */
    void requestHealthUpdate();

    /**
     * Reloads the current health data.
     */
    void refreshHealth();

    /**
     * Called when the user retries after an error.
     */
    void onRetry();

    /**
     * Ends loading started by startLoading.
     */
    void stopLoading();
}
