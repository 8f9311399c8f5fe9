/*
 * Runs the phone's PIN screen for one vehicle. It sends the PIN to the user API, and on success it
 * starts a vehicle session through the session manager. PINs that succeed are remembered per VIN
 * in the session store, so a later visit can authenticate by fingerprint instead. A loading flag
 * blocks a second request while one is in flight and also disables the PIN field and forgot-PIN
 * button. Errors clear the PIN and end in either an invalid-PIN toast or a network error dialog.
 */
package com.vw.herbie.ui.vehicleauthflow.pinentry;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.SessionStore;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IUserAuthenticatedApi;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.errors.ApiError;
import com.vw.herbie.data.api.models.login.PinWrapper;
import com.vw.herbie.data.api.models.login.VehiclesUsingFingerprintLogin;
import com.vw.herbie.data.api.models.vehicles.AuthenticateVehicleResponse;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import org.threeten.bp.OffsetDateTime;

public final class PinEntryPresenterImpl extends AttachLoggingPresenter<PinEntryView> implements PinEntryPresenter {

    private final BaseVehicle vehicle;
    private final VehicleEventListener sessionManager;
    private final IUserAuthenticatedApi userApi;
    private final IVehicleAuthenticatedApi vehicleApi;
    /**
     * Holds both the saved PINs per VIN and the user's biometric setting; it is declared as
     * SessionStore, though the constructor requires the prefs-backed type.
     */
    private final SessionStore fingerprintStore;

    /**
     * True from setLoading(true) until onCallCompleted; while set, both submit paths return at
     * once.
     */
    private boolean loading;
    private boolean fingerprintAvailable;
    /**
     * May be null from the store; attachView replaces null with an empty list, and later VIN
     * lookups rely on that.
     */
    private VehiclesUsingFingerprintLogin vehiclesUsingFingerprint;

    public PinEntryPresenterImpl(BaseVehicle vehicle,
                              VehicleEventListener sessionManager,
                              IUserAuthenticatedApi userApi,
                              IVehicleAuthenticatedApi vehicleApi,
                              PrefsSessionStore fingerprintStore) {

        this.vehicle = vehicle;
        this.sessionManager = sessionManager;
        this.userApi = userApi;
        this.vehicleApi = vehicleApi;
        this.fingerprintStore = fingerprintStore;
        vehiclesUsingFingerprint = this.fingerprintStore.getFingerprintLogin();
    }

    @Override
    public void attachView(PinEntryView view) {
        super.attachView(view);

        view.setVehicleName(vehicle.getNicknameOrFullModelName());
        view.setVehicleId(vehicle.getId());

        AuthEvent event = sessionManager.getAuthEvent();

        // The expired banner shows only when a session exists, belongs to this vehicle, and is no
        // longer valid now. No session, another vehicle's session, or a session still valid all
        // hide it.
        if (!event.hasVehicleSession()
                || !vehicle.equals(event.getVehicle()) || event.isVehicleSessionValidAt(OffsetDateTime.now())) {
            view.setSessionExpiredVisible(false);
        } else {
            view.setSessionExpiredVisible(true);
        }

        updateForgotPinEnabled();
        updatePinFieldEnabled();

        // Must precede the VIN lookup below and those in the callbacks, none of which check for
        // null.
        if (vehiclesUsingFingerprint == null) {
            vehiclesUsingFingerprint = new VehiclesUsingFingerprintLogin();
        }
        // Recomputed on every attach because it needs the attached view's context.
        checkFingerprintAvailability();
        // Prompts for a fingerprint automatically only when one is usable and a PIN for this VIN
        // was saved earlier.
        if (fingerprintAvailable && vehiclesUsingFingerprint.isVinUsingFingerprintSaved(vehicle.getVin())) {
            view.authenticateWithFingerprint();
        }
    }

    @Override
    public void onPinSubmitted() {
        if (!isViewAttached() || loading) {
            return;
        }

        final String pin = getView().getPin();
        // Anything but exactly four characters is dropped silently. "123" sends nothing and shows
        // no error.
        if (!isValidPin(pin)) {
            return;
        }

        setLoading(true);
        authenticateVehicle(pin);
    }

    @Override
    public void onFingerprintAuthenticated() {
        if (!isViewAttached() || loading) {
            return;
        }

        PinWrapper pin = null;
        // Uses the PIN saved at an earlier successful login for this VIN; if none is saved,
        // nothing is sent.
        if (vehiclesUsingFingerprint.isVinUsingFingerprintSaved(vehicle.getVin())) {
            pin = vehiclesUsingFingerprint.getPinWrapperForVinUsingFingerprint(vehicle.getVin());
        }

        if (pin == null || !isValidPin(pin.getPin())) {
            return;
        }

        setLoading(true);
        authenticateVehicle(pin.getPin());
    }

    @Override
    public void onForgotPinClicked() {
        // Forgot PIN only shows the generic error dialog.
        if (isViewAttached()) {
            getView().showGenericError();
        }
    }


    private void authenticateVehicle(final String pin) {
        userApi.authenticateVehicle(vehicle.getId(), pin, new BaseCallback(sessionManager) {

            @Override
            public void onSuccessfulResponse(Validatable validatable) {
                final AuthenticateVehicleResponse value = (AuthenticateVehicleResponse) validatable;
                onAuthenticated(value);
            }

            @Override
            public void onCallCompleted() {
                // Clears the flag set before the call, which also re-enables the PIN field and
                // forgot-PIN button when a view is attached.
                setLoading(false);
            }

            public void onAuthenticated(AuthenticateVehicleResponse response) {
                // Only when the session starts are the cached status fetched and the PIN saved. A
                // PIN already saved for this VIN is kept as is, not replaced. Success is tracked
                // in analytics either way.
                if (sessionManager.startVehicleSession(vehicle, response.getEstimatedTokenExpirationDateTime())) {
                    vehicleApi.getCachedVehicleStatus();

                    if (!vehiclesUsingFingerprint.isVinUsingFingerprintSaved(vehicle.getVin())) {
                        vehiclesUsingFingerprint.addNewPinWrapper(new PinWrapper(pin, vehicle.getVin()));
                        fingerprintStore.setFingerprintLogin(vehiclesUsingFingerprint);
                    }
                }

                AnalyticsTracker.trackPinSuccess();
            }

            @Override
            public void onNonSessionErrorEncountered(NetworkingError error) {
                // Once the view is gone, the error is neither shown nor tracked.
                if (!isViewAttached()) {
                    return;
                }

                handleError(error);

                AnalyticsTracker.trackPinError();
            }
        });
    }

    private void checkFingerprintAvailability() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Any missing link (view, context or fingerprint service) makes fingerprint
            // unavailable rather than failing.
            if (!isViewAttached() || getView() == null || getView().getViewContext() == null || getView().getViewContext().getSystemService(FingerprintManager.class) == null) {
                fingerprintAvailable = false;
                return;
            }

            FingerprintManager fingerprintManager = getView().getViewContext().getSystemService(FingerprintManager.class);
            assert fingerprintManager != null;
            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                // Hardware plus enrolled fingerprints only make it possible; the stored biometric
                // setting decides.
                fingerprintAvailable = fingerprintStore.isBiometricEnabled();
            } else {
                fingerprintAvailable = false;
            }

        } else {
            // Below Android N fingerprint login is never offered.
            fingerprintAvailable = false;
        }
    }

    private boolean isValidPin(final String pin) {
        return pin.length() == 4;
    }

    private void updateForgotPinEnabled() {
        if (isViewAttached()) {
            getView().setForgotPinEnabled(!loading);
        }
    }

    private void updatePinFieldEnabled() {
        if (isViewAttached()) {
            getView().setPinFieldEnabled(!loading);
        }
    }

    /**
     * The flag is stored even without a view. attachView later reads it through the two update
     * methods.
     */
    private void setLoading(final boolean loading) {
        this.loading = loading;

        if (isViewAttached()) {
            getView().setProgressVisible(loading);
            updateForgotPinEnabled();
            updatePinFieldEnabled();
        }
    }

    private void handleError(final NetworkingError error) {
        if (!isViewAttached()) {
            return;
        }

        // Every error clears the typed PIN, whichever message follows.
        getView().clearPin();

        // Shared by both branches that fall back to the network error dialog.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getView().showNetworkError(error);
            }
        };

        if (error instanceof ApiError) {
            final ApiError apiError = (ApiError) error;

            // One specific API error code gets the invalid-PIN toast. Any other ApiError, and
            // every non-API error, gets the network error dialog.
            if (apiError.getCode() == 84910230L) {
                getView().showInvalidPinToast();
            } else {
                runnable.run();
            }

        } else {
            runnable.run();
        }
    }


}
