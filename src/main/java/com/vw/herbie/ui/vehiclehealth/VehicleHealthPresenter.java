package com.vw.herbie.ui.vehiclehealth;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter contract for {@link VehicleHealthView}.
 */
public interface VehicleHealthPresenter extends MvpPresenter<VehicleHealthView> {

    /**
     * Begins loading the dealer for the screen.
     */
    void startLoading();

    /**
     * Sends the dealer to the vehicle as a destination.
     */
    void sendToVehicle();

    /**
     * Shows directions to the dealer.
     */
    void getDirections();

    /**
     * Calls the dealer.
     */
    void callDealer();

    /**
     * Ends loading started by startLoading.
     */
    void stopLoading();
}
