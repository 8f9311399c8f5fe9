/*
 * The two calls the PIN presenter makes: clearing the keypad and closing it.
 */
package com.vw.herbie.ui.pinentry;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The watch's PIN keypad.
 */
public interface PinEntryView extends MvpView {

    /**
     * Clears the entered digits so the PIN can be entered again.
     */
    void clearPin();

    void finish();
}
