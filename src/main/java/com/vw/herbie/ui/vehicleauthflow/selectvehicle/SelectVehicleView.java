/*
 * Operations the presenter invokes on the screen: replacing the shown vehicle list and opening the
 * add-vehicle flow.
 */
package com.vw.herbie.ui.vehicleauthflow.selectvehicle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;

import java.util.List;

public interface SelectVehicleView extends MvpView {
    void showAddVehicle();
    void showVehicles(List<BaseVehicle> vehicles);
}
