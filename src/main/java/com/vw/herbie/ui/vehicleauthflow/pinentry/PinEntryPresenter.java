/*
 * Events the PIN screen sends to its presenter: a PIN change, fingerprint success and a forgot-PIN
 * click.
 */
package com.vw.herbie.ui.vehicleauthflow.pinentry;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface PinEntryPresenter extends MvpPresenter<PinEntryView>{
    void onPinSubmitted();

    void onFingerprintAuthenticated();

    void onForgotPinClicked();
}
