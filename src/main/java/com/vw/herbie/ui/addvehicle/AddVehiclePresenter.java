package com.vw.herbie.ui.addvehicle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter for an add vehicle screen
 */
public interface AddVehiclePresenter extends MvpPresenter<AddVehicleView> {

    /**
     * Adds a vehicle
     *
     * @param id The ID of the vehicle
     * @param pin The PIN for the vehicle
     */
    void addVehicle(String id, String pin);

    /**
     * Request help
     */
    void requestHelp();
}
