/*
 * Lists the calls made against one paired vehicle, each handing its answer to a BaseCallback typed
 * by what the server returns. Commands that act on the car, such as locks, lights, climate,
 * charging and timers, answer with VehicleOperationMetadata. Alert settings answer with the full
 * VehicleOptions, and most destination calls answer with the updated SavedDestinationsWrapper.
 * Because every callback is a BaseCallback, an expired user or vehicle session reported by any of
 * these calls goes through the same session-expiry path.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.data.api.models.notifications.NotificationWrapper;
import com.vw.herbie.data.api.models.notifications.PushNotificationOptions;
import com.vw.herbie.data.api.models.vehicles.destinations.DeleteAllDestinationsResponseBody;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestinationsWrapper;
import com.vw.herbie.data.api.models.vehicles.health.HealthReportWrapper;
import com.vw.herbie.data.api.models.vehicles.health.RequestHealthReportResponseBody;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.status.location.SpotAngelsResponse;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;

import java.util.List;

/**
 * Requests that need both the user session and the vehicle session.
 */
public interface IVehicleAuthenticatedApi {
    /**
     * Takes no callback, so its answer is not handed back to the caller.
     */
    void getCachedVehicleStatus();
    void getFreshVehicleStatus(BaseCallback<VehicleOperationMetadata> callback);
    void lockDoors(BaseCallback<VehicleOperationMetadata> callback);
    void unlockDoors(BaseCallback<VehicleOperationMetadata> callback);
    void flashLights(BaseCallback<VehicleOperationMetadata> callback);
    void flashLightsAndHonkHorn(BaseCallback<VehicleOperationMetadata> callback);
    /**
     * Switches climate and sets its temperature in one call; the temperature is an int with no
     * unit stated here.
     */
    void updateClimateState(boolean isClimateOn, int climateTemperature, BaseCallback<VehicleOperationMetadata> callback);
    void updateDefrostState(boolean isDefrostOn, BaseCallback<VehicleOperationMetadata> callback);
    void updateChargingState(boolean isChargingOn, BaseCallback<VehicleOperationMetadata> callback);
    void getVehicleOptions(BaseCallback<VehicleOptions> callback);
    void synchronouslyGetVehicleOptions(BaseCallback<VehicleOptions> callback);
    void updateSpeedAlertState(boolean isAlertActive, int speed, BaseCallback<VehicleOptions> callback);
    /**
     * Takes only the boundary's id and its on/off state, while the other alerts carry their
     * settings, such as the speed or the trigger and notification lists.
     */
    void updateBoundaryAlertState(String boundaryId, boolean isAlertActive, BaseCallback<VehicleOptions> callback);
    void updateCurfewAlertState(boolean isAlertActive, List<String> triggerSet, List<String> notificationSet, BaseCallback<VehicleOptions> callback);
    void updateValetAlertState(boolean isAlertActive, List<String> triggerSet, List<String> notificationSet, Location valetLocation, BaseCallback<VehicleOptions> callback);
    void getRecentDestinations(BaseCallback<SavedDestinationsWrapper> callback);
    void submitNewDestination(NewDestination destination, BaseCallback<SavedDestinationsWrapper> callback);
    void resubmitSavedDestination(SavedDestination destination, BaseCallback<SavedDestinationsWrapper> callback);
    /**
     * Answers with a single SavedDestination, unlike the calls above, which answer with the list.
     */
    void deleteSavedDestination(String destinationId, BaseCallback<SavedDestination> callback);
    void deleteAllSavedDestinations(BaseCallback<DeleteAllDestinationsResponseBody> callback);
    void getVehicleHealthReport(BaseCallback<HealthReportWrapper> callback);
    void getRequestVehicleHealthReport(BaseCallback<RequestHealthReportResponseBody> callback);
    void updateMaxChargeCurrent(MaxChargeCurrentType maxChargeCurrentType, BaseCallback<VehicleOperationMetadata> callback);
    void enableUnpluggedClimateControl(BaseCallback<VehicleOperationMetadata> callback);
    void disableUnpluggedClimateControl(BaseCallback<VehicleOperationMetadata> callback);
    /**
     * Timers are picked by an int id, and enabling and disabling are separate calls rather than
     * one boolean setter.
     */
    void enableDepartureTimer(int timerId, BaseCallback<VehicleOperationMetadata> callback);
    void disableDepartureTimer(int timerId, BaseCallback<VehicleOperationMetadata> callback);
    void getPushNotificationPreferences(BaseCallback<PushNotificationOptions> callback);
    void updatePushNotificationPreferences(List<NotificationWrapper> preferences, BaseCallback<PushNotificationOptions> callback);
    /**
     * These two take the vehicle id explicitly, unlike the rest, which rely on the vehicle
     * session.
     */
    void getSpotAngelsTimestamp(String vehicleId, BaseCallback<SpotAngelsResponse> callback);
    void cancelSpotAngelsTimestamp(String vehicleId, BaseCallback<SpotAngelsResponse> callback);
}
