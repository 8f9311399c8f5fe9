/*
 * Operations the PIN presenter calls on its fragment: reading the typed PIN and a Context, setting
 * vehicle labels, toggling progress, the session-expired note and enabled states, showing errors,
 * clearing the PIN and starting fingerprint authentication.
 */
package com.vw.herbie.ui.vehicleauthflow.pinentry;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

public interface PinEntryView extends MvpView{
    String getPin();

    void showNetworkError(NetworkingError networkingError);

    void setVehicleName(String name);

    void setSessionExpiredVisible(boolean visible);

    Context getViewContext();

    void setVehicleId(String vehicleId);

    void setProgressVisible(boolean visible);

    void setForgotPinEnabled(boolean enabled);

    void showGenericError();

    void setPinFieldEnabled(boolean enabled);

    void showInvalidPinToast();

    void clearPin();

    void authenticateWithFingerprint();
}
