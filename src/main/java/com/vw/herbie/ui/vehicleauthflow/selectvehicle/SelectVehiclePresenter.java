/*
 * Contract for the vehicle-selection presenter: start and stop bracket event delivery, plus
 * handlers for the two user actions.
 */
package com.vw.herbie.ui.vehicleauthflow.selectvehicle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;

public interface SelectVehiclePresenter extends MvpPresenter<SelectVehicleView> {
    void start();
    void onVehicleSelected(BaseVehicle vehicle);
    void stop();
    void onAddVehicleClicked();
}
