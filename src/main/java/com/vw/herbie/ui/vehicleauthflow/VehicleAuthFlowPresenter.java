/*
 * Presenter contract for the vehicle authorization flow: the activity forwards lifecycle, up, back
 * and account menu events here, and vehicle choices arrive through OnVehicleSelectedListener.
 */
package com.vw.herbie.ui.vehicleauthflow;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.vw.herbie.ui.vehicleauthflow.selectvehicle.SelectVehicleFragment;

public interface VehicleAuthFlowPresenter extends MvpPresenter<VehicleAuthFlowView>,
        SelectVehicleFragment.OnVehicleSelectedListener {
    void onViewStarted();
    void onViewStopped();
    void onNavigateUp();
    void onBackPressed();
    void onAccountMenuClicked();
}
