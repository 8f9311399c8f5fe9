package com.vw.herbie.data.api;

import b.b.a_2;
import b.b.b_2;
import b.b.f;
import b.b.n;
import b.b.o;
import b.b.p;
import b.b.s;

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
import com.vw.herbie.data.api.models.vehicles.health.HealthReportWrapper;
import com.vw.herbie.data.api.models.vehicles.health.RequestHealthReportResponseBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateBoundaryAlertRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateDepartureTimerRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateEditableAlertRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateMaxChargeCurrentRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateSpeedAlertRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.UpdateUnpluggedClimateControlRequestBody;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.api.models.status.location.SpotAngelsResponse;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;

import java.util.List;

/**
 * Each method maps one vehicle endpoint. Every {id} placeholder is filled from vehicleKey, so
 * callers pass the vehicle key and never a full path. Each call returns a BaseResponseBody
 * wrapping the listed model.
 */
public interface VehicleAuthenticatedClient {

    @f(a = "vehicles/{id}/settings")
    b.b_2<BaseResponseBody<VehicleOptions>> getVehicleSettings(@s(a = "id") String vehicleKey);

    @f(a = "vehicles/{id}/status")
    b.b_2<BaseResponseBody<VehicleStatus>> getCachedVehicleStatus(@s(a = "id") String vehicleKey);

    /**
     * Unlike the cached read above, this path returns VehicleOperationMetadata rather than a
     * VehicleStatus. The fresh status therefore has to come from a later read.
     */
    @f(a = "vehicles/{id}/status/fresh")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> getFreshVehicleStatus(@s(a = "id") String vehicleKey);

    @f(a = "vehicles/{id}/push_preferences")
    b.b_2<BaseResponseBody<PushNotificationOptions>> getPushNotificationPreferences(@s(a = "id") String vehicleKey);

    /**
     * The body is the whole list of NotificationWrapper entries. The response echoes the resulting
     * PushNotificationOptions.
     */
    @p(a = "vehicles/{id}/push_preferences")
    b.b_2<BaseResponseBody<PushNotificationOptions>> updatePushNotificationPreferences(@s(a = "id") String vehicleKey, @a_2 List<NotificationWrapper> options);

    /**
     * The path ends in health/fresh and returns a request body rather than the report. The report
     * itself is read from the plain health path below.
     */
    @o(a = "vehicles/{id}/health/fresh")
    b.b_2<BaseResponseBody<RequestHealthReportResponseBody>> getRequestVehicleHealthReport(@s(a = "id") String vehicleKey);

    @f(a = "vehicles/{id}/health")
    b.b_2<BaseResponseBody<HealthReportWrapper>> getVehicleHealthReport(@s(a = "id") String vehicleKey);

    @f(a = "vehicles/{id}/destinations")
    b.b_2<BaseResponseBody<SavedDestinationsWrapper>> getRecentDestinations(@s(a = "id") String vehicleKey);

    /**
     * This method and the two below share the destinations path but carry different annotations.
     * Changing the path here does not move the others.
     */
    @o(a = "vehicles/{id}/destinations")
    b.b_2<BaseResponseBody<SavedDestinationsWrapper>> submitNewDestination(@s(a = "id")String vehicleKey, @a_2 NewDestination newDestination);

    /**
     * This takes a ResubmitSavedDestinationRequestBody rather than a NewDestination. Keep it
     * separate from submitNewDestination even though the path matches.
     */
    @n(a = "vehicles/{id}/destinations")
    b.b_2<BaseResponseBody<SavedDestinationsWrapper>> resubmitSavedDestination(@s(a = "id")String vehicleKey, @a_2 ResubmitSavedDestinationRequestBody body);

    /**
     * destination_id is a second path placeholder. Both arguments must be supplied, and the id is
     * inserted as given.
     */
    @b_2(a = "vehicles/{id}/destinations/{destination_id}")
    b.b_2<BaseResponseBody<SavedDestination>> deleteSavedDestination(@s(a = "id") String vehicleKey, @s(a = "destination_id") String destinationId);

    /**
     * This path keeps its trailing slash, so it is not the same string as the single-destination
     * path with the id left out.
     */
    @b_2(a = "vehicles/{id}/destinations/")
    b.b_2<BaseResponseBody<DeleteAllDestinationsResponseBody>> deleteAllSavedDestinations(@s(a = "id")String vehicleKey);

    /**
     * The timer path is shared with cancelSpotAngels. Only the annotation differs, so renaming one
     * path without the other splits them.
     */
    @f(a = "vehicles/{id}/settings/parking/timer")
    b.b_2<BaseResponseBody<SpotAngelsResponse>> getSpotAngelsTimestamp(@s(a = "id")String vehicleKey);

    @b_2(a = "vehicles/{id}/settings/parking/timer")
    b.b_2<BaseResponseBody<SpotAngelsResponse>> cancelSpotAngels(@s(a = "id")String vehicleKey);

    // Climate Status
    @p(a = "vehicles/{id}/status/climate")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> updateClimateState(@s(a = "id") String vehicleKey, @a_2 UpdateClimateStateRequestBody body);

    /**
     * Defrost has its own path and body, separate from the climate update above.
     */
    @p(a = "vehicles/{id}/status/defrost")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> updateDefrostState(@s(a = "id") String vehicleKey, @a_2 UpdateDefrostStateRequestBody body);

    // Exterior Status
    @p(a = "vehicles/{id}/status/exterior/horn_and_lights")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> updateHornAndLightsStates(@s(a = "id") String vehicleKey, @a_2 UpdateHornAndLightsStatesRequestBody body);

    /**
     * Lock and unlock both go through this single path. The requested state is carried in
     * UpdateDoorLockStateRequestBody.
     */
    @p(a = "vehicles/{id}/status/exterior/doors")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> updateDoorLockState(@s(a = "id") String vehicleKey, @a_2 UpdateDoorLockStateRequestBody body);

    // Charge Status
    @n(a = "vehicles/{id}/status/charging")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> updateChargingState(@s(a = "id") String vehicleKey, @a_2 UpdateChargingStateRequestBody body);

    /**
     * This is a settings path, but it returns operation metadata like the status commands rather
     * than VehicleOptions.
     */
    @p(a = "vehicles/{id}/settings/max_charge_current")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> updateMaxChargeCurrent(@s(a = "id")String vehicleKey, @a_2 UpdateMaxChargeCurrentRequestBody body);

    @p(a = "vehicles/{id}/settings/unplugged_climate_control")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> updateUnpluggedClimateControl(@s(a = "id")String vehicleKey, @a_2 UpdateUnpluggedClimateControlRequestBody body);

    @p(a = "vehicles/{id}/settings/departure_timers")
    b.b_2<BaseResponseBody<VehicleOperationMetadata>> updateDepartureTimer(@s(a = "id")String vehicleKey, @a_2 UpdateDepartureTimerRequestBody body);

    // Alerts
    @n(a = "vehicles/{id}/settings/alerts/boundary")
    b.b_2<BaseResponseBody<VehicleOptions>> updateBoundaryAlertState(@s(a = "id")String vehicleKey, @a_2 UpdateBoundaryAlertRequestBody body);

    /**
     * The alert updates return the full VehicleOptions, unlike the status commands, which return
     * operation metadata.
     */
    @n(a = "vehicles/{id}/settings/alerts/speed")
    b.b_2<BaseResponseBody<VehicleOptions>> updateSpeedAlertState(@s(a = "id")String vehicleKey, @a_2 UpdateSpeedAlertRequestBody body);

    @p(a = "vehicles/{id}/settings/alerts/valet")
    b.b_2<BaseResponseBody<VehicleOptions>> updateValetAlertState(@s(a = "id")String vehicleKey, @a_2 UpdateEditableAlertRequestBody body);

    /**
     * Valet and curfew share UpdateEditableAlertRequestBody and differ only in path.
     */
    @p(a = "vehicles/{id}/settings/alerts/curfew")
    b.b_2<BaseResponseBody<VehicleOptions>> updateCurfewAlertState(@s(a = "id")String vehicleKey, @a_2 UpdateEditableAlertRequestBody body);
}
