package com.vw.herbie.ui.addvehicle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

/**
 * A screen to add a vehicle to an account
 */
public interface AddVehicleView extends MvpView {

    /**
     * Show an error
     */
    void showError(NetworkingError error);
    /**
     * Set the loading state
     *
     * @param loading True if the app is loading, false otherwise
     */
    void setProgressVisible(boolean loading);

    /**
     * Enable or disable all buttons in the layout
     *
     * @param enabled True to enable all buttons, false to disable all of them
     */
    void setButtonsEnabled(boolean enabled);

    /**
     * Show the "need help" dialog
     */
    void showNeedHelpDialog();

    /**
     * Close the current screen and return to the prior screen
     */
    void closeScreen();
}
