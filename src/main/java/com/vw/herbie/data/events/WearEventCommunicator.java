/*
 * Handles events on the main thread while registered with AppEventManager, dispatching each
 * BaseEvent on its event type. Analytics events go to AnalyticsTracker. A PIN update
 * re-authenticates the current session's vehicle and, on success, starts a vehicle session and
 * requests cached status. Charge, climate and security requests go to a new WearCommandRequestApi
 * only when the auth event is valid now, has a vehicle session and names the request's vehicle. A
 * wake event, and each failed check or non-session error, ends in wakeDevice.
 */
package com.vw.herbie.data.events;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.UserAuthenticatedApi;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.WearCommandRequestApi;
import com.vw.herbie.data.api.models.vehicles.AuthenticateVehicleResponse;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.BaseEvent;
import com.vw.herbie.shared.data.events.PinUpdateEvent;
import com.vw.herbie.shared.data.events.WearAnalyticsEvent;
import com.vw.herbie.shared.data.events.WearCommandRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

import pl.tajchert.buswear.wear.EventCatcher;

public class WearEventCommunicator extends EventCatcher {
    private AppEventManager appEventManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The singleton must be fetched before register. onDestroy unregisters before calling
        // super, so no event reaches this instance after teardown.
        appEventManager = AppEventManager.getInstance();
        appEventManager.register(this);
    }

    @Override
    public void onDestroy() {
        appEventManager.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        // Each cast assumes the event is the subclass matching its type, or ClassCastException is
        // thrown. Types not listed here are ignored.
        switch (baseEvent.getEventType()) {
            case ANALYTICS_EVENT:
                handleAnalytics((WearAnalyticsEvent) baseEvent);
                break;
            case WAKE:
                wake();
                break;
            case PIN_UPDATE:
                handlePinUpdate((PinUpdateEvent) baseEvent);
                break;
            case COMMAND_REQUEST_CHARGE:
                handleChargingRequest((WearCommandRequestEvent) baseEvent);
                break;
            case COMMAND_REQUEST_CLIMATE:
                handleClimateRequest((WearCommandRequestEvent) baseEvent);
                break;
            case COMMAND_REQUEST_SECURITY:
                handleSecurityRequest((WearCommandRequestEvent) baseEvent);
        }
    }

    private void handleAnalytics(WearAnalyticsEvent baseEvent) {
        AnalyticsTracker.trackWearEvent(baseEvent);
    }

    private void wake() {
        appEventManager.wakeDevice();
    }

    private void handlePinUpdate(PinUpdateEvent event) {
        // Without a vehicle session there is no vehicle to re-authenticate, so only wakeDevice
        // runs.
        AuthEvent authEvent = appEventManager.getAuthEvent();
        if (authEvent.hasVehicleSession()) {
            final BaseVehicle vehicle = authEvent.getVehicle();
            // Authenticates the session's vehicle id with the event's PIN. The vehicle is final so
            // the anonymous callback can use it when the response arrives.
            UserAuthenticatedApi.getSharedInstance().authenticateVehicle(vehicle.getId(), event.getPin(), new BaseCallback(appEventManager) {
                @Override
                public void onSuccessfulResponse(Validatable response) {
                    onAuthenticated((AuthenticateVehicleResponse) response);
                }

                @Override
                public void onNonSessionErrorEncountered(NetworkingError error) {
                    appEventManager.wakeDevice();
                }

                public void onAuthenticated(AuthenticateVehicleResponse response) {
                    // The session is started with the response's estimated token expiry. If that
                    // returns true, the cached vehicle status is fetched; otherwise the device is
                    // woken.
                    if (appEventManager.startVehicleSession(vehicle, response.getEstimatedTokenExpirationDateTime())) {
                        VehicleAuthenticatedApi.getSharedInstance().getCachedVehicleStatus();
                    } else {
                        appEventManager.wakeDevice();
                    }
                }
            });
        } else {
            appEventManager.wakeDevice();
        }
    }

    private void handleChargingRequest(WearCommandRequestEvent baseEvent) {
        // Each allowed request builds a fresh WearCommandRequestApi around the shared
        // VehicleAuthenticatedApi. The security and climate handlers follow the same pattern.
        if (isCommandAllowed(baseEvent)) {
            (new WearCommandRequestApi(VehicleAuthenticatedApi.getSharedInstance(), appEventManager)).updateChargingState(baseEvent);
        } else {
            appEventManager.wakeDevice();
        }
    }

    private void handleSecurityRequest(WearCommandRequestEvent baseEvent) {
        if (isCommandAllowed(baseEvent)) {
            (new WearCommandRequestApi(VehicleAuthenticatedApi.getSharedInstance(), appEventManager)).updateSecurityState(baseEvent);
        } else {
            appEventManager.wakeDevice();
        }
    }

    private void handleClimateRequest(WearCommandRequestEvent baseEvent) {
        if (isCommandAllowed(baseEvent)) {
            (new WearCommandRequestApi(VehicleAuthenticatedApi.getSharedInstance(), appEventManager)).updateClimateState(baseEvent);
        } else {
            appEventManager.wakeDevice();
        }
    }

    private boolean isCommandAllowed(WearCommandRequestEvent baseEvent) {
        // All three checks must hold and are evaluated left to right with short-circuiting. For
        // example, a fully valid session for vehicle A rejects a request for vehicle B, which then
        // wakes the device.
        return appEventManager.getAuthEvent().isFullyValidAt(OffsetDateTime.now()) && isVehicleAuthenticated() && matchesVehicle(baseEvent);
    }

    private boolean isVehicleAuthenticated() {
        return appEventManager.getAuthEvent().hasVehicleSession();
    }

    private boolean matchesVehicle(WearCommandRequestEvent baseEvent) {
        // equals is called on the request's id, so that id must be non-null. A null session id
        // simply fails the match.
        return baseEvent.getVehicleId().equals(appEventManager.getAuthEvent().getVehicleId());
    }

}
