package com.vw.herbie.ui.pinentry;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The watch's PIN keypad.
 */
public interface PinEntryView extends MvpView {
}
