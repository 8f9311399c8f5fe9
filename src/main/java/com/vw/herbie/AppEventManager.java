/*
 * Holds the app's shared session state as sticky events on a BusWear EventBus and is reached as a
 * process-wide singleton that initialize must create once before getInstance is used.
 * Authentication (AuthEvent) and running vehicle operations (OperationsEvent) go through
 * postAuthEvent and postOperationsEvent, which also write them to the SessionStore so
 * refreshAuthState can restore them at the next start. Other data, such as vehicle status, health
 * reports, vehicle options and saved destinations, lives only on the bus and is dropped on logout,
 * session expiry or a vehicle switch. State-changing methods read the current sticky event, derive
 * a new one and post it back while holding one lock, so these read-modify-post sequences do not
 * interleave.
 */
package com.vw.herbie;

import android.content.Context;

import com.vw.herbie.data.events.FlagEvent;
import com.vw.herbie.data.events.HealthReportResponseEvent;
import com.vw.herbie.data.events.MessageEvent;
import com.vw.herbie.data.events.RequestHealthReportResponseEvent;
import com.vw.herbie.data.events.SavedDestinationsEvent;
import com.vw.herbie.data.events.SharedAddressEvent;
import com.vw.herbie.data.events.TabFragmentEvent;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.data.account.VehicleSession;
import com.vw.herbie.shared.data.api.models.account.CreatePasswordResponse;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.api.operations.VehicleOperation;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.api.operations.VehicleOperationsContainer;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.DeviceWakeEvent;
import com.vw.herbie.shared.data.events.EventUtils;
import com.vw.herbie.shared.data.events.OperationsEvent;
import com.vw.herbie.shared.data.events.PushNotificationEvent;
import com.vw.herbie.shared.data.events.VehicleOperationStartFailedEvent;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;
import com.vw.herbie.ui.BaseTabFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.OffsetDateTime;

public final class AppEventManager implements VehicleEventListener {

    /**
     * Written only in initialize and read in getInstance, both under the class monitor.
     */
    private static AppEventManager instance;

    public static void initialize(Context context, SessionStore sessionStore) {
        synchronized (AppEventManager.class) {
            if (instance != null) {
                // A second initialization throws instead of replacing the instance, so every
                // holder of an earlier reference keeps the same bus and store.
                throw new IllegalStateException("Shared instance may only be initialized once.");
            }
            instance = new AppEventManager(context, sessionStore);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static AppEventManager getInstance() {
        synchronized (AppEventManager.class) {
            if (instance == null) {
                // Any use before initialize fails here instead of returning null.
                throw new IllegalStateException("Shared instance must be initialized before use.");
            }
            return instance;
        }
    }

    /**
     * Guards each read-modify-post sequence. Java monitors are reentrant, so public methods that
     * call getAuthEvent or the post helpers while holding it do not deadlock.
     */
    private final Object lock = new Object();
    private final pl.tajchert.buswear.EventBus eventBus;
    private final SessionStore sessionProvider;

    private AppEventManager(Context context, SessionStore sessionProvider) {
        this.eventBus = pl.tajchert.buswear.EventBus.getDefault(context);
        this.sessionProvider = sessionProvider;
    }

    /**
     * Refresh the authentication states from the stored session data.
     */
    @SuppressWarnings("WeakerAccess")
    public void refreshAuthState() {
        synchronized (lock) {
            AuthEvent restoredAuthEvent = sessionProvider.getAuthEvent();
            OperationsEvent restoredOperationsEvent = sessionProvider.getOperationsEvent();
            // A missing or invalid stored auth event resets the bus to an empty one, and
            // operations are not restored at all in that case.
            if (restoredAuthEvent == null || !restoredAuthEvent.isValid()) {
                postAuthEvent(AuthEvent.createEmpty());
                return;
            }

            postAuthEvent(restoredAuthEvent);
            // Without an MPS session the stored OperationsEvent is left unposted.
            if (!restoredAuthEvent.hasMpsSession()) {
                return;
            }

            if (restoredOperationsEvent != null && restoredOperationsEvent.isValid()) {
                postOperationsEvent(restoredOperationsEvent);
            } else {
                // When stored operations are missing or invalid, a fresh OperationsEvent is
                // started for the signed-in email, so isOperationAllowed has one to read.
                postOperationsEvent(new OperationsEvent(restoredAuthEvent.getEmailAddress()));
            }
        }
    }

    @Override
    public void onEvent(Object event) {
        synchronized (lock) {
            eventBus.postLocal(event);
        }
    }

    @Override
    public boolean isRegistered(Object subscriber) {
        synchronized (lock) {
            return eventBus.isRegistered(subscriber);
        }
    }

    @Override
    public void register(Object subscriber) {
        synchronized (lock) {
            eventBus.register(subscriber);
        }
    }

    @Override
    public void unregister(Object subscriber) {
        synchronized (lock) {
            eventBus.unregister(subscriber);
        }
    }

    @Override
    public void onOperationStartFailed(VehicleOperationStartFailedEvent failedEvent) {
        synchronized (lock) {
            // Sent with postRemote only, whereas onPushNotification uses the plain post.
            eventBus.postRemote(failedEvent);
        }
    }

    @Override
    public void onPushNotification(PushNotificationEvent event) {
        synchronized (lock) {
            eventBus.post(event);
        }
    }

    @Override
    public AuthEvent getAuthEvent() {
        synchronized (lock) {
            // Falls back to an empty AuthEvent, so callers never receive null, unlike the other
            // sticky getters here.
            AuthEvent event = eventBus.getStickyEventLocal(AuthEvent.class);
            if (event != null) {
                return event;
            }
            return AuthEvent.createEmpty();
        }
    }

    @Override
    public void onLoginResponse(String emailAddress, LoginResponse loginResponse) {
        synchronized (lock) {
            postAuthEvent(AuthEvent.createWithLogin(emailAddress, loginResponse));
            // A new OperationsEvent for the email replaces any earlier one, so operations tracked
            // under a previous login are not carried over.
            postOperationsEvent(new OperationsEvent(emailAddress));
        }
    }

    @Override
    public void onCreatePasswordResponse(CreatePasswordResponse createPasswordResponse) {
        synchronized (lock) {
            AuthEvent event = getAuthEvent();
            // The response is applied only to an MPS session that is present, stale and still
            // valid now; in any other state the auth event is left unchanged.
            if (!event.hasMpsSession() || !event.isMpsSessionStale() ||
                    !event.isMpsSessionValidAt(OffsetDateTime.now())) {
                return;
            }
            postAuthEvent(
                    event.withMpsSession(event.getMpsSession().withCreatePasswordResponse(createPasswordResponse)));
        }
    }

    @Override
    public void onVehicleList(List<BaseVehicle> vehicles) {
        synchronized (lock) {
            AuthEvent event = getAuthEvent();
            // This uses the opposite staleness test from onCreatePasswordResponse: the vehicle
            // list is stored only on a session that is present, not stale and valid now.
            if (!event.hasMpsSession() || event.isMpsSessionStale() ||
                    !event.isMpsSessionValidAt(OffsetDateTime.now())) {
                return;
            }
            postAuthEvent(event.withMpsSession(event.getMpsSession().withBaseVehicles(vehicles)));
        }
    }

    @Override
    public void onLogout() {
        synchronized (lock) {
            postAuthEvent(AuthEvent.createEmpty());
            removeStickyEvent(OperationsEvent.class);
            clearVehicleStatus();
            clearHealthReport();
            removeDataEvent();
            removeAltDataEvent();
            // The store is cleared after postAuthEvent has saved the empty auth event, so the
            // cleared state is what remains; clearing first would be undone by that save.
            sessionProvider.clear();
        }
    }

    /**
     * Removes the EventUtils marker that onUserSessionExpired() posts.
     */
    @Override
    public void clearSessionExpiredEvent() {
        synchronized (lock) {
            eventBus.removeStickyEvent(EventUtils.class);
        }
    }

    /**
     * Keeps only the MPS session, marks the bus with an EventUtils event, and drops per-vehicle
     * state. The stored session is kept, unlike onLogout().
     */
    @Override
    public void onUserSessionExpired() {
        synchronized (lock) {
            AuthEvent newEmptyAuthEvent = getAuthEvent().withMpsSessionOnly();
            postAuthEvent(newEmptyAuthEvent);

            // The sticky EventUtils instance acts as a marker. It stays on the bus until
            // clearSessionExpiredEvent removes it, so subscribers that register later still see
            // the expiry.
            eventBus.postStickyLocal(new EventUtils());

            removeStickyEvent(OperationsEvent.class);

            clearVehicleStatus();
            clearHealthReport();
            removeDataEvent();
            removeAltDataEvent();
        }
    }

    @Override
    public boolean startVehicleSession(BaseVehicle vehicle, OffsetDateTime vehicleSessionExpiration) {
        synchronized (lock) {
            AuthEvent authEvent = getAuthEvent();
            // Both checks must pass before anything is cleared, so a refused vehicle leaves the
            // current session and its data untouched.
            if (!authEvent.canAccessVehicle(vehicle)) {
                return false;
            }
            if (!authEvent.isMpsSessionUsableAt(OffsetDateTime.now())) {
                return false;
            }

            // The previous vehicle's data is dropped before the new session is posted, so
            // subscribers reacting to the new AuthEvent do not read the old vehicle's status or
            // reports.
            clearVehicleStatus();
            clearHealthReport();
            removeDataEvent();
            removeAltDataEvent();

            AuthEvent newAuthEvent = authEvent.withVehicleSession(new VehicleSession(vehicle, vehicleSessionExpiration));
            postAuthEvent(newAuthEvent);
            return true;
        }
    }

    public void updateVehicleSessionExpiration(OffsetDateTime vehicleSessionExpiration) {
        synchronized (lock) {
            AuthEvent authEvent = getAuthEvent();
            // Without a current vehicle session there is nothing to extend, so the call does
            // nothing.
            if (!authEvent.hasVehicleSession()) {
                return;
            }
            AuthEvent newAuthEvent = authEvent.withVehicleSession(
                    authEvent.getVehicleSession().withExpiration(vehicleSessionExpiration));
            postAuthEvent(newAuthEvent);
        }
    }

    @Override
    public void onVehicleSessionExpired() {
        synchronized (lock) {
            AuthEvent newEmptyAuthEvent = getAuthEvent().withoutVehicleSessionExpiration();
            postAuthEvent(newEmptyAuthEvent);
        }
    }

    @Override
    public VehicleStatusEvent getVehicleStatus() {
        synchronized (lock) {
            // Returns null when no status has been posted, or after clearVehicleStatus.
            return eventBus.getStickyEventLocal(VehicleStatusEvent.class);
        }
    }

    @Override
    public void onVehicleStatus(VehicleStatusEvent statusEvent) {
        synchronized (lock) {
            timber.log.Timber.d("Posting new vehicle status event: \n%s", statusEvent);
            // Sticky, so a screen that registers later still receives the latest status.
            eventBus.postSticky(statusEvent);
        }
    }

    public void clearVehicleStatus() {
        synchronized (lock) {
            removeStickyEvent(VehicleStatusEvent.class);
        }
    }

    @Override
    public HealthReportResponseEvent getHealthReport() {
        synchronized (lock) {
            return eventBus.getStickyEventLocal(HealthReportResponseEvent.class);
        }
    }

    @Override
    public void onHealthReportResponse(HealthReportResponseEvent event) {
        synchronized (lock) {
            eventBus.postSticky(event);
        }
    }

    public void clearHealthReport() {
        synchronized (lock) {
            removeStickyEvent(HealthReportResponseEvent.class);
        }
    }

    @Override
    public RequestHealthReportResponseEvent getRequestHealthReport() {
        synchronized (lock) {
            return eventBus.getStickyEventLocal(RequestHealthReportResponseEvent.class);
        }
    }

    @Override
    public void onRequestHealthReportResponse(RequestHealthReportResponseEvent event) {
        synchronized (lock) {
            eventBus.postSticky(event);
        }
    }

    @Override
    public void onSharedAddress(SharedAddressEvent sharedAddress) {
        synchronized (lock) {
            eventBus.postSticky(sharedAddress);
        }
    }

    @Override
    public void removeSharedAddress() {
        synchronized (lock) {
            removeStickyEvent(SharedAddressEvent.class);
        }
    }

    @Override
    public void postVehicleOptionsEvent(VehicleOptionsEvent event) {
        synchronized (lock) {
            eventBus.postStickyLocal(event);
        }
    }

    public void removeDataEvent() {
        synchronized (lock) {
            // Removes the VehicleOptionsEvent that postVehicleOptionsEvent leaves on the bus;
            // logout, session expiry and vehicle switch all call it.
            eventBus.removeStickyEvent(VehicleOptionsEvent.class);
        }
    }

    @Override
    public void postSavedDestinationsEvent(SavedDestinationsEvent event) {
        synchronized (lock) {
            eventBus.postStickyLocal(event);
        }
    }

    public void removeAltDataEvent() {
        synchronized (lock) {
            // Does the same for SavedDestinationsEvent, and is called on the same three paths.
            eventBus.removeStickyEvent(SavedDestinationsEvent.class);
        }
    }

    public void wakeDevice() {
        // The remote side receives the current status, or has its copy removed when there is none,
        // and then the auth event and a DeviceWakeEvent, in that order.
        VehicleStatusEvent statusEvent = getVehicleStatus();
        if (statusEvent != null) {
            synchronized (lock) {
                eventBus.postStickyRemote(statusEvent);
            }
        } else {
            synchronized (lock) {
                eventBus.removeStickyEventRemote(VehicleStatusEvent.class);
            }
        }
        synchronized (lock) {
            eventBus.postStickyRemote(getAuthEvent());
            eventBus.postRemote(new DeviceWakeEvent(true));
        }
    }

    /**
     * Blocked types are refused. An allowed type is recorded as running before this returns true,
     * so callers must clear it later through completeOperationType or completeOperation.
     */
    @Override
    public boolean isOperationAllowed(String vin, VehicleOperationType operationType) {
        synchronized (lock) {
            OperationsEvent event = getOperationsEvent();
            // No OperationsEvent exists before one has been posted, or after logout or session
            // expiry, which both remove it; no operation is allowed then.
            if (event == null) {
                return false;
            }

            Set<VehicleOperationType> blockedOperationTypes = event.getBlockedTypes(vin);
            if (blockedOperationTypes.contains(operationType)) {
                // The UI should prevent this, so only log a warning and refuse the operation.
                timber.log.Timber.w("Tried to initialize vehicle operation of type %s when blocked.UI states should not allow this. Investigation needed.",
                        operationType.name());
                return false;
            }

            // The returned event, with this type added for the vin, is posted and persisted before
            // true is returned.
            OperationsEvent modifiedEvent = event.addOperationType(vin, operationType);

            postOperationsEvent(modifiedEvent);
            return true;
        }
    }

    @Override
    public void onOperationMetadata(String vin, VehicleOperationType operationType,
                                    VehicleOperationMetadata operationMetadata) {
        synchronized (lock) {
            OperationsEvent event = getOperationsEvent();
            if (event == null) {
                return;
            }

            // Metadata for a type that is not running for the vin, such as one already completed
            // or purged, is ignored.
            if (!event.isTypeRunning(vin, operationType)) {
                return;
            }
            OperationsEvent modifiedEvent =
                    event.updateOperation(vin, operationType, operationMetadata);

            postOperationsEvent(modifiedEvent);
        }
    }

    @Override
    public void completeOperationType(String vin, VehicleOperationType operationType) {
        synchronized (lock) {
            OperationsEvent event = getOperationsEvent();
            if (event == null) {
                return;
            }

            // Completing a type that is not running posts nothing, so repeated completion calls
            // cause no extra posts.
            if (event.isTypeRunning(vin, operationType)) {
                OperationsEvent modifiedEvent = event.removeOperationType(vin, operationType);

                postOperationsEvent(modifiedEvent);
            }
        }
    }

    @Override
    public void completeOperation(String transactionId) {
        synchronized (lock) {
            OperationsEvent event = getOperationsEvent();
            if (event == null) {
                return;
            }
            // The same guard applies by transaction id: an unknown id leaves the operations event
            // as it is.
            if (!event.isOperationWithIdRunning(transactionId)) {
                return;
            }

            OperationsEvent modifiedEvent = event.removeOperationByTransactionId(transactionId);
            postOperationsEvent(modifiedEvent);
        }
    }

    public Map<String, VehicleOperationsContainer> purgeTimedOutOperations() {
        synchronized (lock) {
            OperationsEvent event =  getOperationsEvent();
            if (event == null) {
                return new HashMap<>();
            }
            OperationsEvent.PurgeResult purgeResult =
                    event.purgeTimedOutOperations(OffsetDateTime.now());
            postOperationsEvent(purgeResult.getRunningEvent());
            return purgeResult.getPurgedContainers();
        }
    }

    @Override
    public List<VehicleOperation> getOperations() {
        synchronized (lock) {
            OperationsEvent event = getOperationsEvent();
            if (event == null) {
                // Returns a new empty list instead of null when no operations event exists.
                return new ArrayList<>();
            }
            return event.getAllOperations();
        }
    }

    private OperationsEvent getOperationsEvent() {
        synchronized (lock) {
            return eventBus.getStickyEventLocal(OperationsEvent.class);
        }
    }

    public void postOneSignalToken(String onesignalId) {
        // Kept as a sticky local event, so a subscriber that registers after OneSignal reports its
        // id still gets it.
        eventBus.postStickyLocal(new MessageEvent(onesignalId));
    }

    @Override
    public void showTab(Class<? extends BaseTabFragment> clazz) {
        eventBus.postStickyLocal(new TabFragmentEvent(clazz));
    }

    /////// Helpers ///////

    private void postAuthEvent(AuthEvent event) {
        synchronized (lock) {
            timber.log.Timber.d("Posting new auth event: \n%s", event);
            // Posted to the bus first and then saved to the store, so refreshAuthState reads back
            // the latest auth event at the next start.
            eventBus.postSticky(event);
            sessionProvider.setAuthEvent(event);
        }
    }

    private void postOperationsEvent(OperationsEvent event) {
        synchronized (lock) {
            timber.log.Timber.d("Posting new operations event with %s", event);
            eventBus.postSticky(event);
            // Operations follow the same post-then-save rule, which is how running operations
            // outlast a process restart.
            sessionProvider.setOperationsEvent(event);
        }
    }

    private void removeStickyEvent(Class<?> stickyEventClass) {
        synchronized (lock) {
            eventBus.removeStickyEvent(stickyEventClass);
        }
    }

    @Override
    public void postFlagEvent(FlagEvent event) {
        synchronized (lock) {
            eventBus.postStickyLocal(event);
        }
    }

    @Override
    public FlagEvent getFlagEvent() {
        synchronized (lock) {
            return eventBus.getStickyEventLocal(FlagEvent.class);
        }
    }

    @Override
    public void removeFlagEvent() {
        synchronized (lock) {
            // Flag events are kept local only: they are posted, read and removed with the Local
            // variants.
            eventBus.removeStickyEventLocal(FlagEvent.class);
        }
    }
}
