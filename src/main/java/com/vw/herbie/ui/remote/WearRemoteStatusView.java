/*
 * What the watch remote status presenter draws: the vehicle picture, with or without the exterior
 * status, and either that status or an unknown state.
 */
package com.vw.herbie.ui.remote;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.status.exterior.ExteriorStatus;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;

/**
 * The watch's remote status screen: whether the vehicle is secure, with its picture. (The phone's
 * remote tab has its own RemoteStatusView.)
 */
public interface WearRemoteStatusView extends MvpView {

    /**
     * Called once a status is held; the one-argument form is used before any status exists.
     */
    void showVehicleModel(VehicleModelType model, ExteriorStatus status);

    void showVehicleModel(VehicleModelType vehicleModelType);

    void showExteriorStatus(ExteriorStatus status);

    void showUnknownStatus();
}
