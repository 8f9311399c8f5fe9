/*
 * Declares one hub the app calls for vehicle, auth, operation and notification events. on* methods
 * receive new results, get* methods return event objects of the same kinds, and post* methods pass
 * events on. It also covers operation tracking by vehicle id and operation type, subscriber
 * registration, tab switching, and the logout and session-expiry hooks.
 */
package com.vw.herbie;

import com.vw.herbie.data.events.FlagEvent;
import com.vw.herbie.data.events.HealthReportResponseEvent;
import com.vw.herbie.data.events.RequestHealthReportResponseEvent;
import com.vw.herbie.data.events.SavedDestinationsEvent;
import com.vw.herbie.data.events.SharedAddressEvent;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.data.api.models.account.CreatePasswordResponse;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.api.operations.VehicleOperation;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.PushNotificationEvent;
import com.vw.herbie.shared.data.events.VehicleOperationStartFailedEvent;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;
import com.vw.herbie.ui.BaseTabFragment;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

public interface VehicleEventListener {
    // GENERAL
    void completeOperation(String transactionId);

    // AUTH
    AuthEvent getAuthEvent();
    /**
     * Receives the email used to log in together with the server's response.
     */
    void onLoginResponse(String email, LoginResponse response);
    void onCreatePasswordResponse(CreatePasswordResponse response);

    // VEHICLE STATUS
    VehicleStatusEvent getVehicleStatus();
    void onVehicleStatus(VehicleStatusEvent event);

    // HEALTH REPORT
    HealthReportResponseEvent getHealthReport();
    void onHealthReportResponse(HealthReportResponseEvent event);

    // REQUEST HEALTH REPORT
    RequestHealthReportResponseEvent getRequestHealthReport();
    void onRequestHealthReportResponse(RequestHealthReportResponseEvent event);

    // SHARED ADDRESS
    void removeSharedAddress();

    // OPERATIONS
    List<VehicleOperation> getOperations();
    void onOperationStartFailed(VehicleOperationStartFailedEvent vosfe);
    /**
     * Identifies an operation by vehicle id plus operation type, as isOperationAllowed and
     * completeOperationType also do, while completeOperation takes a transaction id.
     */
    void onOperationMetadata(String vehicleId, VehicleOperationType operationType, VehicleOperationMetadata vehicleOperationMetadata);
    boolean isOperationAllowed(final String vehicleId, final VehicleOperationType vehicleOperationType);
    /**
     * Ends the running operation of this type for the vehicle, so it no longer counts as in
     * progress.
     */
    void completeOperationType(String vehicleId, VehicleOperationType vehicleOperationType);
    void onVehicleList(List<BaseVehicle> vehicles);
    /**
     * Starts a vehicle session that ends at the given org.threeten.bp time.
     */
    boolean startVehicleSession(BaseVehicle vehicle, OffsetDateTime accessEndDate);

    // PUSH NOTIFICATION
    void onPushNotification(PushNotificationEvent event);

    /**
     * Takes the class of the tab, which must extend BaseTabFragment, not a fragment instance.
     */
    void showTab(Class<? extends BaseTabFragment> tabClass);

    void onSharedAddress(SharedAddressEvent event);

    void postSavedDestinationsEvent(SavedDestinationsEvent event);

    void postFlagEvent(FlagEvent event);

    FlagEvent getFlagEvent();

    /**
     * Accepts any object as an event, unlike the typed on* methods.
     */
    void onEvent(Object event);

    void postVehicleOptionsEvent(VehicleOptionsEvent event);

    /**
     * isRegistered, register and unregister manage subscribers of any type.
     */
    boolean isRegistered(Object subscriber);

    void register(Object subscriber);

    void unregister(Object subscriber);

    void onLogout();

    void removeFlagEvent();

    /**
     * Session-expiry hooks: the expired-session marker is cleared, or an expired user or vehicle
     * session is ended.
     */
    void clearSessionExpiredEvent();

    void onUserSessionExpired();

    void onVehicleSessionExpired();
}
