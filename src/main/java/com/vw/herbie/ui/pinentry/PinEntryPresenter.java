/*
 * The watch PIN keypad's presenter, a Mosby presenter bound to PinEntryView.
 */
package com.vw.herbie.ui.pinentry;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface PinEntryPresenter extends MvpPresenter<PinEntryView> {

    /**
     * Hands the entered PIN to the phone, which unlocks the vehicle session with it.
     */
    void submitPin(String pin);
}
