/*
 * Operations the flow presenter calls on its screen: swapping the selection and PIN fragments,
 * toggling the toolbar back arrow, hiding the keyboard, and leaving for the launching activity,
 * the main activity, account options or out of the task.
 */
package com.vw.herbie.ui.vehicleauthflow;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.ui.FragmentTransition;

public interface VehicleAuthFlowView extends MvpView {
    void showSelectVehicle(FragmentTransition transition);
    void showPinEntry(BaseVehicle vehicle, FragmentTransition transition);
    void openLaunchingActivity();
    void openMainActivity();
    void setBackButtonVisible(boolean show);
    void closeFlow();
    void hideKeyboard();
    void openAccountOptions();
}
