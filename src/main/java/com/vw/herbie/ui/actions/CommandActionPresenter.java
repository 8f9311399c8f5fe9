package com.vw.herbie.ui.actions;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter of a watch command button.
 */
public interface CommandActionPresenter<V extends CommandActionView> extends MvpPresenter<V> {

    /**
     * Asks the phone to run the button's command on the vehicle.
     */
    void sendCommand();

    /**
     * True while a command of this button runs on the vehicle.
     */
    boolean isCommandPending();
}
