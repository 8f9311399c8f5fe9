/*
 * Issues authenticated HTTP calls about the vehicle in the current AuthEvent, through a Retrofit
 * client built once per instance. Most methods follow one path: read the AuthEvent from eventBus,
 * pass it through checkSessions, take the vehicle id, and for tracked vehicle operations ask
 * eventBus.isOperationAllowed before enqueueing. Tracked operations are paired with
 * eventBus.completeOperationType in their callbacks, and successful command results are
 * timestamped and published to eventBus before the caller's callback hears of them. Settings,
 * alert, destination and notification calls skip the operation gate and hand the caller's callback
 * straight to Retrofit. One process-wide instance is kept behind a class lock, and it can be
 * dropped so the next access builds a fresh one.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.interceptors.UserSessionHeadersInterceptor;
import com.vw.herbie.data.api.interceptors.VehicleSessionHeadersInterceptor;
import com.vw.herbie.data.api.models.BaseResponseBody;
import com.vw.herbie.data.api.models.notifications.NotificationWrapper;
import com.vw.herbie.data.api.models.notifications.PushNotificationOptions;
import com.vw.herbie.data.api.models.status.climate.UpdateClimateStateRequestBody;
import com.vw.herbie.data.api.models.status.climate.UpdateDefrostStateRequestBody;
import com.vw.herbie.data.api.models.status.exterior.UpdateDoorLockStateRequestBody;
import com.vw.herbie.data.api.models.status.exterior.UpdateHornAndLightsStatesRequestBody;
import com.vw.herbie.data.api.models.vehicles.battery.UpdateChargingStateRequestBody;
import com.vw.herbie.data.api.models.vehicles.destinations.DeleteAllDestinationsResponseBody;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.ResubmitSavedDestinationRequestBody;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestinationsWrapper;
import com.vw.herbie.data.api.models.vehicles.health.HealthReport;
import com.vw.herbie.data.api.models.vehicles.health.HealthReportWrapper;
import com.vw.herbie.data.api.models.vehicles.health.RequestHealthReportResponseBody;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.data.api.models.vehicles.options.UpdateBoundaryAlertRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateDepartureTimerRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateEditableAlertRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateMaxChargeCurrentRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateSpeedAlertRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateUnpluggedClimateControlRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.data.events.HealthReportResponseEvent;
import com.vw.herbie.data.events.RequestHealthReportResponseEvent;
import com.vw.herbie.shared.data.account.VehicleSession;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.api.models.status.location.SpotAngelsResponse;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.VehicleOperationStartFailedEvent;
import com.vw.herbie.util.ApiConfiguration;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DepartureTimerOperations;
import com.vw.herbie.util.VehicleStatusEventPublisher;
import com.vw.herbie.util.VehicleStatusListener;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

import retrofit2.Call;

/**
 * Every public request method reads the session state again from eventBus at call time, so the
 * instance holds no session data of its own and can outlive a logout.
 */
final public class VehicleAuthenticatedApi extends BaseVwApi implements IVehicleAuthenticatedApi {

    /**
     * Read and written only inside blocks synchronized on the class, so getSharedInstance and
     * clearSharedInstance never race on it.
     */
    private static VehicleAuthenticatedApi sharedInstance;

    final private VehicleAuthenticatedClient  client;
    /**
     * Receives the cached vehicle status once a response arrives; it is not used on any other
     * path.
     */
    final private VehicleStatusListener         vehicleStatusEventHelper;
    /**
     * Plays three roles: source of the current AuthEvent, gate for vehicle operations through
     * isOperationAllowed and completeOperationType, and sink for results such as operation
     * metadata and health report events.
     */
    final private VehicleEventListener                       eventBus;

    /**
     * Built lazily on first access, with AppInfo as configuration and the same AppEventManager
     * both wrapped in a status publisher and used directly as the event queue. Repeated calls
     * return the same object until clearSharedInstance runs.
     */
    public static VehicleAuthenticatedApi getSharedInstance() {
        synchronized (VehicleAuthenticatedApi.class) {
            if (sharedInstance == null)
               sharedInstance  = new VehicleAuthenticatedApi( AppInfo.getInstance()
                                                            , new VehicleStatusEventPublisher(AppEventManager.getInstance())
                                                            , AppEventManager.getInstance() );
        }

        return sharedInstance;
    }

    public static void clearSharedInstance() {
        // Callers that already hold the old instance keep using it; only later getSharedInstance
        // calls get a new one with a new Retrofit client.
        synchronized (VehicleAuthenticatedApi.class) { sharedInstance = null; }
    }

    /**
     * Takes its collaborators as arguments, so an instance can be built with other listeners than
     * the ones getSharedInstance wires in.
     */
    protected VehicleAuthenticatedApi( final ApiConfiguration               configuration
                                     , final VehicleStatusListener  vehicleStatusEventHelper
                                     , final VehicleEventListener            eventQueue ) {
        super(configuration);
        this.eventBus = eventQueue;
        this.vehicleStatusEventHelper = vehicleStatusEventHelper;
        // The Retrofit proxy is created after the fields are set, from the Retrofit instance the
        // base class provides, and is reused for every request this object makes.
        this.client = getConfiguredRetrofitInstance().create(VehicleAuthenticatedClient.class);
    }

    @Override public void getCachedVehicleStatus() {
        final AuthEvent e = eventBus.getAuthEvent();
        // On failure checkSessions may already have raised an expiry event on eventBus; the caller
        // gets no other signal.
        if (!checkSessions(e)) return;

        final String vehicleId    = e.getVehicleId();

        // When eventBus refuses the operation the fetch is dropped silently. Once it is enqueued,
        // onCallCompleted calls completeOperationType for the same vehicle id and type, which
        // pairs with this check.
        if (! eventBus.isOperationAllowed(vehicleId, VehicleOperationType.FETCH_CACHED_VEHICLE_STATUS) ) {
            return;
        }

        client.getCachedVehicleStatus(vehicleId).enqueue(new BaseCallback<VehicleStatus>(eventBus) {
            @Override public void onCallCompleted() { eventBus.completeOperationType(vehicleId, VehicleOperationType.FETCH_CACHED_VEHICLE_STATUS); }

            @Override public void onSuccessfulResponse(final VehicleStatus status) {
                // The response can arrive after the vehicle session has gone, for example after a
                // logout, so the session is looked up again and the status is discarded when it is
                // null.
                if (eventBus.getAuthEvent().getVehicleSession() == null)
                    return;
                vehicleStatusEventHelper.onVehicleStatusLoaded(status);
           }
        });
    }

    @Override public void getFreshVehicleStatus(final BaseCallback<VehicleOperationMetadata> callback) {
        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId    = e.getVehicleId();

        if (! eventBus.isOperationAllowed(vehicleId, VehicleOperationType.FETCH_VEHICLE_STATUS) ) {
            return;
        }

        // The result reaches the caller only through the wrapper from getVehicleOperationCallback,
        // which stamps and publishes the metadata first.
        client.getFreshVehicleStatus(vehicleId).enqueue(
                getVehicleOperationCallback(vehicleId, VehicleOperationType.FETCH_VEHICLE_STATUS, callback)
        );
    }

    @Override public void lockDoors(BaseCallback<VehicleOperationMetadata> callback) {
        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        if (! eventBus.isOperationAllowed(vehicleId, VehicleOperationType.LOCK_DOORS) ) {
            return;
        }

        // The request body flag true means lock; unlockDoors sends the same request with false.
        client.updateDoorLockState(vehicleId, new UpdateDoorLockStateRequestBody(true)).enqueue(
                getVehicleOperationCallback(vehicleId, VehicleOperationType.LOCK_DOORS, callback)
        );
    }

    @Override public void unlockDoors(BaseCallback<VehicleOperationMetadata> callback) {
        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        if (! eventBus.isOperationAllowed(vehicleId, VehicleOperationType.UNLOCK_DOORS) ) {
            return;
        }

        client.updateDoorLockState(vehicleId, new UpdateDoorLockStateRequestBody(false)).enqueue(
                getVehicleOperationCallback(vehicleId, VehicleOperationType.UNLOCK_DOORS, callback)
        );
    }

    @Override public void flashLights(BaseCallback<VehicleOperationMetadata> callback) {
        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        if (! eventBus.isOperationAllowed(vehicleId, VehicleOperationType.FLASH_LIGHTS) ) {
            return;
        }

        // Only the first flag differs from flashLightsAndHonkHorn, which sends (true, true), so
        // false here leaves the horn off while the lights flash.
        client.updateHornAndLightsStates(vehicleId, new UpdateHornAndLightsStatesRequestBody(false, true)).enqueue(
                getVehicleOperationCallback(vehicleId, VehicleOperationType.FLASH_LIGHTS, callback)
        );
    }

    @Override public void flashLightsAndHonkHorn(BaseCallback<VehicleOperationMetadata> callback) {
        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        if (! eventBus.isOperationAllowed(vehicleId, VehicleOperationType.FLASH_LIGHTS_AND_HONK_HORN) ) {
            return;
        }

        client.updateHornAndLightsStates(vehicleId, new UpdateHornAndLightsStatesRequestBody(true, true)).enqueue(
                getVehicleOperationCallback(vehicleId, VehicleOperationType.FLASH_LIGHTS_AND_HONK_HORN, callback)
        );
    }

    @Override public void updateClimateState(boolean isClimateOn, int climateTemperature, BaseCallback<VehicleOperationMetadata> callback) {
        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();
        // The flag picks both the gate key and the request, e.g. isClimateOn true gives
        // START_CLIMATE and a body asking for climate on at climateTemperature; the temperature is
        // passed on unchecked.
        final VehicleOperationType vt = isClimateOn ? VehicleOperationType.START_CLIMATE : VehicleOperationType.STOP_CLIMATE;

        if (! eventBus.isOperationAllowed(vehicleId, vt) ) {
            return;
        }

        client.updateClimateState(vehicleId, new UpdateClimateStateRequestBody(isClimateOn, climateTemperature)).enqueue(
                getVehicleOperationCallback(vehicleId, vt, callback)
        );
    }

    @Override public void updateDefrostState(boolean isDefrostOn, BaseCallback<VehicleOperationMetadata> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();
        // Start and stop are gated as separate operation types, so the gate is asked about the one
        // direction that was requested.
        final VehicleOperationType vt = isDefrostOn ? VehicleOperationType.START_DEFROST : VehicleOperationType.STOP_DEFROST;

        if (! eventBus.isOperationAllowed(vehicleId, vt) ) {
            return;
        }

        client.updateDefrostState(vehicleId, new UpdateDefrostStateRequestBody(isDefrostOn)).enqueue(
                getVehicleOperationCallback(vehicleId, vt, callback)
        );
    }

    @Override public void updateChargingState(boolean isChargingOn, BaseCallback<VehicleOperationMetadata> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();
        // isChargingOn false yields STOP_CHARGE, and the same flag goes into the request body, so
        // gate key and request always agree.
        final VehicleOperationType vt = isChargingOn ? VehicleOperationType.START_CHARGE : VehicleOperationType.STOP_CHARGE;

        if (! eventBus.isOperationAllowed(vehicleId, vt) ) {
            return;
        }

        client.updateChargingState(vehicleId, new UpdateChargingStateRequestBody(isChargingOn)).enqueue(
                getVehicleOperationCallback(vehicleId, vt, callback)
        );

    }

    /**
     * No operation gate here: after the session checks the caller's callback is handed straight to
     * Retrofit, so success and failure both reach it directly.
     */
    @Override public void getVehicleOptions(final BaseCallback<VehicleOptions> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        client.getVehicleSettings(vehicleId).enqueue(callback);
    }

    /**
     * Runs the request on the calling thread with Call.execute, which blocks until the response or
     * an IOException. The same Call is passed to onResponse or onFailure, so the callback sees a
     * normal Retrofit result; runtime exceptions from execute are not caught and reach the caller.
     */
    @Override public void synchronouslyGetVehicleOptions(final BaseCallback<VehicleOptions> callback) {
        final  AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        Call<BaseResponseBody<VehicleOptions>> call = client.getVehicleSettings(vehicleId);

        try { callback.onResponse(call, call.execute()); }
        catch (IOException ioException) { callback.onFailure(call, ioException); }
    }

    @Override public void updateSpeedAlertState(boolean isAlertActive, int speed, BaseCallback<VehicleOptions> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        // Speed and active flag go into the body as given; no range check on speed is made here.
        client.updateSpeedAlertState(vehicleId, new UpdateSpeedAlertRequestBody(isAlertActive, speed)).enqueue(callback);

    }

    @Override public void updateBoundaryAlertState(String boundaryId, boolean isAlertActive, BaseCallback<VehicleOptions> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        client.updateBoundaryAlertState(vehicleId, new UpdateBoundaryAlertRequestBody(boundaryId, isAlertActive)).enqueue(callback);
    }

    @Override public void updateCurfewAlertState(boolean isAlertActive, List<String> triggerSet, List<String> notificationSet, BaseCallback<VehicleOptions> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        // Curfew and valet alerts share one body type; the curfew variant passes null as the
        // location because only the valet alert carries one.
        client.updateCurfewAlertState(vehicleId, new UpdateEditableAlertRequestBody(isAlertActive, triggerSet, notificationSet, null) ).enqueue(callback);
    }

    @Override public void updateValetAlertState(boolean isAlertActive, List<String> triggerSet, List<String> notificationSet, Location valetLocation, BaseCallback<VehicleOptions> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        // valetLocation is forwarded as given, with the trigger and notification lists, to the
        // valet endpoint.
        client.updateValetAlertState(vehicleId, new UpdateEditableAlertRequestBody(isAlertActive, triggerSet, notificationSet, valetLocation) ).enqueue(callback);
    }

    @Override public void getRecentDestinations(BaseCallback<SavedDestinationsWrapper> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        // Destination calls use the caller's callback directly and are not gated by
        // isOperationAllowed.
        client.getRecentDestinations(vehicleId).enqueue(callback);

    }

    @Override public void submitNewDestination(final NewDestination destination, BaseCallback<SavedDestinationsWrapper> callback) {
        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        client.submitNewDestination(vehicleId, destination).enqueue(callback);
    }

    @Override public void resubmitSavedDestination(SavedDestination destination, BaseCallback<SavedDestinationsWrapper> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        // The saved destination is wrapped in a request body rather than sent as is, unlike
        // submitNewDestination, which sends the NewDestination object itself.
        ResubmitSavedDestinationRequestBody body = new ResubmitSavedDestinationRequestBody(destination);

        client.resubmitSavedDestination(vehicleId, body).enqueue(callback);
    }

    @Override public void deleteSavedDestination(String destinationId, BaseCallback<SavedDestination> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        // The destination id is sent as given; the callback receives the deleted SavedDestination
        // as the server returns it.
        client.deleteSavedDestination(vehicleId, destinationId).enqueue(callback);
    }

    @Override public void deleteAllSavedDestinations(BaseCallback<DeleteAllDestinationsResponseBody> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        client.deleteAllSavedDestinations(vehicleId).enqueue(callback);
    }

    /**
     * Only a null vehicle session is checked here, not checkSessions, so expired tokens fire no
     * onUserSessionExpired or onVehicleSessionExpired from this path.
     */
    @Override public void getVehicleHealthReport(BaseCallback<HealthReportWrapper> callback) {
        final AuthEvent e = eventBus.getAuthEvent();
        final VehicleSession session = e.getVehicleSession();
        if (session == null) return;

        // The id is read from the vehicle session's base vehicle rather than from e.getVehicleId
        // as the other methods do.
        final String vehicleId = session.getBaseVehicle().getId();

        if (! eventBus.isOperationAllowed(vehicleId, VehicleOperationType.FETCH_VEHICLE_HEALTH) ) {
            return;
        }

        client.getVehicleHealthReport(vehicleId).enqueue(new BaseCallback<HealthReportWrapper>(eventBus){
            @Override public void onCallCompleted() { eventBus.completeOperationType(vehicleId, VehicleOperationType.FETCH_VEHICLE_HEALTH); }

            @Override public void onSuccessfulResponse(HealthReportWrapper healthReport) {
                // Re-checks the vehicle session on arrival, so a report that lands after the
                // session is gone updates nothing and the caller's callback is not called.
                if (eventBus.getAuthEvent().getVehicleSession() == null)
                    return;

                HealthReport report = healthReport.getReport();

                HealthReportResponseEvent event = eventBus.getHealthReport();

                // A null report with an earlier event re-publishes that event marked successful,
                // so the last known report survives. With no earlier event a new successful event
                // is published, carrying null if the report is null.
                if (report == null && event != null) { eventBus.onHealthReportResponse(event.withSuccessful(true)); }
                else { eventBus.onHealthReportResponse(new HealthReportResponseEvent(true, report)); }

                // Unlike the command path in getVehicleOperationCallback, the caller's callback is
                // optional here and checked for null.
                if (callback != null){ callback.onSuccessfulResponse(healthReport); }
            }

            @Override public void onNonSessionErrorEncountered(NetworkingError networkingError) {

                final HealthReportResponseEvent event = eventBus.getHealthReport();

                // A failed event is published only when none exists yet; an earlier report event
                // is left in place so its data stays available after a network error.
                if (event == null) {

                    eventBus.onHealthReportResponse(new HealthReportResponseEvent(false, null));

                }

                if (callback != null)
                    callback.onNonSessionErrorEncountered(networkingError);
            }

        });
    }

    /**
     * Same session and gate handling as getVehicleHealthReport, but for REQUEST_VEHICLE_HEALTH,
     * whose result is published as a RequestHealthReportResponseEvent.
     */
    @Override public void getRequestVehicleHealthReport(final BaseCallback<RequestHealthReportResponseBody> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        final VehicleSession session = e.getVehicleSession();
        if (session == null) return;

        final String vehicleId = session.getBaseVehicle().getId();

        if (! eventBus.isOperationAllowed(vehicleId, VehicleOperationType.REQUEST_VEHICLE_HEALTH) ) {
            return;
        }

        client.getRequestVehicleHealthReport(vehicleId).enqueue(new BaseCallback<RequestHealthReportResponseBody>(eventBus){

            @Override public void onCallCompleted() { eventBus.completeOperationType(vehicleId, VehicleOperationType.REQUEST_VEHICLE_HEALTH); }

            @Override public void onSuccessfulResponse(RequestHealthReportResponseBody requestHealthReport) {
                if (eventBus.getAuthEvent().getVehicleSession() == null)
                    return;

                RequestHealthReportResponseEvent event = eventBus.getRequestHealthReport();

                // A null body with an earlier event re-publishes a copy of that event; otherwise
                // the body, possibly null when nothing was stored, is wrapped in a new event.
                // Success is reported only through eventBus.
                if (requestHealthReport == null && event != null) { eventBus.onRequestHealthReportResponse(event.copy()); }
                else { eventBus.onRequestHealthReportResponse(new RequestHealthReportResponseEvent(requestHealthReport)); }

            }

            @Override public void onNonSessionErrorEncountered(NetworkingError networkingError) {

                RequestHealthReportResponseEvent event = eventBus.getRequestHealthReport();

                if (event == null) {
                    // With no earlier event a placeholder body with requested set to false is
                    // published, so listeners see that no report request went through.
                    RequestHealthReportResponseBody res = new RequestHealthReportResponseBody();
                    res.setRequested(false);
                    eventBus.onRequestHealthReportResponse(new RequestHealthReportResponseEvent(res));
                }

                if (callback != null)
                    callback.onNonSessionErrorEncountered(networkingError);
            }

        });
    }

    @Override public void updateMaxChargeCurrent(MaxChargeCurrentType maxChargeCurrentType, BaseCallback<VehicleOperationMetadata> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();
        final VehicleOperationType vt;

        // Each supported level maps to its own operation type, e.g. TEN gives
        // SET_MAX_CHARGE_CURRENT_10. Any other constant returns without a request, and a null
        // argument makes the switch throw a NullPointerException.
        switch (maxChargeCurrentType) {
            case FIVE: vt = VehicleOperationType.SET_MAX_CHARGE_CURRENT_5;
                break;
            case TEN: vt = VehicleOperationType.SET_MAX_CHARGE_CURRENT_10;
                break;
            case THIRTEEN: vt = VehicleOperationType.SET_MAX_CHARGE_CURRENT_13;
                break;
            case MAX: vt = VehicleOperationType.SET_MAX_CHARGE_CURRENT_MAX;
                break;
            default: return;
        }

        if (! eventBus.isOperationAllowed(vehicleId, vt) ) {
            return;
        }

        // The enum value itself goes into the body; the operation type picked above is used only
        // for the gate and the callback.
        UpdateMaxChargeCurrentRequestBody body = new UpdateMaxChargeCurrentRequestBody(maxChargeCurrentType);

        client.updateMaxChargeCurrent(vehicleId, body).enqueue(getVehicleOperationCallback(vehicleId, vt, callback));
    }

    @Override public void enableUnpluggedClimateControl(BaseCallback<VehicleOperationMetadata> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();
        final VehicleOperationType vt = VehicleOperationType.ENABLE_UNPLUGGED_CLIMATE_CONTROL;

        if (! eventBus.isOperationAllowed(vehicleId, vt) ) {
            return;
        }

        // true turns the feature on; disableUnpluggedClimateControl sends the same request with
        // false under its own operation type.
        client.updateUnpluggedClimateControl(vehicleId, new UpdateUnpluggedClimateControlRequestBody(true)).enqueue(
                getVehicleOperationCallback(vehicleId, vt, callback)
        );
    }

    @Override public void disableUnpluggedClimateControl(BaseCallback<VehicleOperationMetadata> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();
        final VehicleOperationType vt = VehicleOperationType.DISABLE_UNPLUGGED_CLIMATE_CONTROL;

        if (! eventBus.isOperationAllowed(vehicleId, vt) ) {
            return;
        }

        client.updateUnpluggedClimateControl(vehicleId, new UpdateUnpluggedClimateControlRequestBody(false)).enqueue(
                getVehicleOperationCallback(vehicleId, vt, callback)
        );
    }

    @Override public void enableDepartureTimer(int timerId, BaseCallback<VehicleOperationMetadata> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();
        // The operation type comes from both the timer id and the enable flag, so the gate is
        // keyed by that pair.
        final VehicleOperationType vt = DepartureTimerOperations.getDepartureTimerOperation(timerId, true);

        if (! eventBus.isOperationAllowed(vehicleId, vt) ) {
            return;
        }

        // The same timerId and flag that chose the operation type go into the body.
        client.updateDepartureTimer(vehicleId, new UpdateDepartureTimerRequestBody(timerId, true)).enqueue(getVehicleOperationCallback(vehicleId, vt, callback));
    }

    @Override public void disableDepartureTimer(int timerId, BaseCallback<VehicleOperationMetadata> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();
        final VehicleOperationType vt = DepartureTimerOperations.getDepartureTimerOperation(timerId, false);

        if (! eventBus.isOperationAllowed(vehicleId, vt) ) {
            return;
        }

        client.updateDepartureTimer(vehicleId, new UpdateDepartureTimerRequestBody(timerId, false)).enqueue(getVehicleOperationCallback(vehicleId, vt, callback));
    }

    @Override public void getPushNotificationPreferences(BaseCallback<PushNotificationOptions> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        // Notification preferences use the caller's callback directly, with no operation gate.
        client.getPushNotificationPreferences(vehicleId).enqueue(callback);
    }

    @Override public void updatePushNotificationPreferences(List<NotificationWrapper> preferences, BaseCallback<PushNotificationOptions> callback) {

        final AuthEvent e = eventBus.getAuthEvent();
        if (!checkSessions(e)) return;

        final String vehicleId = e.getVehicleId();

        // The preference list is sent as given, and the callback receives the options the server
        // returns.
        client.updatePushNotificationPreferences(vehicleId, preferences).enqueue(callback);
    }

    @Override public void getSpotAngelsTimestamp(String vehicleId, BaseCallback<SpotAngelsResponse> callback) {
        // The vehicle id comes from the caller, and neither checkSessions nor the operation gate
        // runs here.
        client.getSpotAngelsTimestamp(vehicleId).enqueue(callback);
    }

    @Override public void cancelSpotAngelsTimestamp(String vehicleId, BaseCallback<SpotAngelsResponse> callback) {
        // Also takes the vehicle id from the caller and skips the session checks and the operation
        // gate.
        client.cancelSpotAngels(vehicleId).enqueue(callback);
    }

    @Override protected void customizeOkHttpClient2(final OkHttpClient.Builder builder) {

        // OkHttp runs application interceptors in the order they are added, so the user session
        // interceptor runs before the vehicle session interceptor on each request.
        builder.addInterceptor(new UserSessionHeadersInterceptor()).addInterceptor(new VehicleSessionHeadersInterceptor());
    }

    /**
     * Wraps the caller's callback for tracked vehicle commands: on success it stamps and publishes
     * the metadata, and on errors it calls completeOperationType before passing the outcome on.
     */
    private BaseCallback<VehicleOperationMetadata> getVehicleOperationCallback(
            final String vehicleId,
            final VehicleOperationType vehicleOperationType,
            final BaseCallback<VehicleOperationMetadata> callback ) {
        return new BaseCallback<VehicleOperationMetadata>(eventBus){
            // Completion is only forwarded to the caller here. completeOperationType runs on the
            // error paths below, not on completion as in the cached-status and health callbacks.
            // The callback is dereferenced without a null check, so every tracked-operation method
            // needs a non-null callback.
            @Override public void onCallCompleted() { callback.onCallCompleted(); }

            @Override public void onSuccessfulResponse(VehicleOperationMetadata operationMetadata) {

                // The timestamp is set to the moment the response is handled, in UTC, overwriting
                // any value in the parsed metadata, and it is set before eventBus sees the object.
                operationMetadata.setTimestamp(OffsetDateTime.now( ZoneOffset.UTC ));

                // Published to eventBus before the caller is told, so listeners already hold the
                // metadata when the caller's callback runs.
                eventBus.onOperationMetadata(vehicleId, vehicleOperationType, operationMetadata);
                callback.onSuccessfulResponse(operationMetadata);
            }

            @Override public void onSessionErrorEncountered() {
                // A session error calls completeOperationType for this type, so it is not left
                // marked after the failure.
                eventBus.completeOperationType(vehicleId, vehicleOperationType);
                callback.onSessionErrorEncountered();
            }

            @Override public void onNonSessionErrorEncountered(NetworkingError networkingError) {
                eventBus.completeOperationType(vehicleId, vehicleOperationType);
                // A network failure also completes the operation and announces a failed start
                // before the caller's callback gets the error.
                eventBus.onOperationStartFailed(new VehicleOperationStartFailedEvent());
                callback.onNonSessionErrorEncountered(networkingError);
            }

        };
    }

    // Returns true only when both the user session and the vehicle session can be used.
    private boolean checkSessions(final AuthEvent e) {

        // Checks run in a fixed order and the first that fails decides: an expired user token
        // raises onUserSessionExpired; a user session that is not usable but not expired fails
        // silently; then the same pair for the vehicle session.
        if (isUserSessionTokenExpired(e)) {
            eventBus.onUserSessionExpired();
            return false;
        }
        else if ( ! isUserSessionValid(e)) {
            // Reached when the user session is unusable for reasons other than expiry; no event is
            // raised, so callers just see the request not being made.
            return false;
        }
        else if (isVehicleSessionTokenExpired(e)) {
            // Only reached when the user session passed both checks, so at most one expiry event
            // is raised per call.
            eventBus.onVehicleSessionExpired();
            return false;
        }
        else if ( ! isVehicleSessionValid(e)) {
            return false;
        }

        return true;
    }

    /**
     * Each check evaluates the AuthEvent at OffsetDateTime.now(), so four checks in a row may use slightly
     * different instants.
     */
    private boolean isUserSessionTokenExpired(final AuthEvent e) { return e.isMpsSessionExpiredAt(OffsetDateTime.now()); }

    private boolean isVehicleSessionTokenExpired(final AuthEvent e) { return e.isVehicleSessionExpiredAt(OffsetDateTime.now()); }

    private boolean isUserSessionValid(final AuthEvent e) { return e.isMpsSessionUsableAt(OffsetDateTime.now()); }

    /**
     * Validity of the vehicle session is checked last, after its expiry, so an expired vehicle
     * token raises its event instead of failing silently here.
     */
    private boolean isVehicleSessionValid(final AuthEvent e) { return e.hasVehicleSessionValidAt(OffsetDateTime.now()); }

}
