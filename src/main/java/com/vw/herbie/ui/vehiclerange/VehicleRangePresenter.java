/*
 * Contract for the watch range presenter: attach a VehicleRangeView through Mosby, then call
 * startUpdates to begin painting vehicle status.
 */
package com.vw.herbie.ui.vehiclerange;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface VehicleRangePresenter extends MvpPresenter<VehicleRangeView> {

    /**
     * Starts following the vehicle status; it stops when the view is detached.
     */
    void startUpdates();
}
