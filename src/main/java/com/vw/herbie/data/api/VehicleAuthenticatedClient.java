/*
 * Declares the authenticated vehicle REST endpoints as a Retrofit interface: Retrofit builds the
 * implementation, resolves each relative path against its configured base URL and puts the vehicle
 * key into the {id} segment. Every method returns an unexecuted Call whose body is a
 * BaseResponseBody around the payload type, so nothing is sent until the caller executes or
 * enqueues it. Reads return settings, status, preferences, health and destination data. Commands
 * that act on the car return VehicleOperationMetadata, while alert updates return the full
 * VehicleOptions, the same type getVehicleSettings reads.
 */
package com.vw.herbie.data.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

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

public interface VehicleAuthenticatedClient {

    @GET("vehicles/{id}/settings")
    retrofit2.Call<BaseResponseBody<VehicleOptions>> getVehicleSettings(@Path("id") String vehicleKey);

    @GET("vehicles/{id}/status")
    retrofit2.Call<BaseResponseBody<VehicleStatus>> getCachedVehicleStatus(@Path("id") String vehicleKey);

    /**
     * Although this is a GET, the body is typed as VehicleOperationMetadata rather than
     * VehicleStatus. In this interface only getCachedVehicleStatus returns the status payload
     * itself.
     */
    @GET("vehicles/{id}/status/fresh")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> getFreshVehicleStatus(@Path("id") String vehicleKey);

    @GET("vehicles/{id}/push_preferences")
    retrofit2.Call<BaseResponseBody<PushNotificationOptions>> getPushNotificationPreferences(@Path("id") String vehicleKey);

    /**
     * The body is a list of NotificationWrapper entries, but the reply is a single
     * PushNotificationOptions, the same type getPushNotificationPreferences reads.
     */
    @PUT("vehicles/{id}/push_preferences")
    retrofit2.Call<BaseResponseBody<PushNotificationOptions>> updatePushNotificationPreferences(@Path("id") String vehicleKey, @Body List<NotificationWrapper> options);

    /**
     * This POST asks for a new report and replies with a RequestHealthReportResponseBody, not the
     * report. The report itself is typed as HealthReportWrapper and is read through
     * getVehicleHealthReport.
     */
    @POST("vehicles/{id}/health/fresh")
    retrofit2.Call<BaseResponseBody<RequestHealthReportResponseBody>> getRequestVehicleHealthReport(@Path("id") String vehicleKey);

    @GET("vehicles/{id}/health")
    retrofit2.Call<BaseResponseBody<HealthReportWrapper>> getVehicleHealthReport(@Path("id") String vehicleKey);

    @GET("vehicles/{id}/destinations")
    retrofit2.Call<BaseResponseBody<SavedDestinationsWrapper>> getRecentDestinations(@Path("id") String vehicleKey);

    /**
     * Adding a destination (POST) and resending a saved one (PATCH) both answer with the whole
     * SavedDestinationsWrapper, the type getRecentDestinations returns, so the caller can replace
     * its list from either reply.
     */
    @POST("vehicles/{id}/destinations")
    retrofit2.Call<BaseResponseBody<SavedDestinationsWrapper>> submitNewDestination(@Path("id")String vehicleKey, @Body NewDestination newDestination);

    @PATCH("vehicles/{id}/destinations")
    retrofit2.Call<BaseResponseBody<SavedDestinationsWrapper>> resubmitSavedDestination(@Path("id")String vehicleKey, @Body ResubmitSavedDestinationRequestBody body);

    /**
     * Both {id} and {destination_id} must be supplied. The reply is typed as one SavedDestination
     * rather than the list.
     */
    @DELETE("vehicles/{id}/destinations/{destination_id}")
    retrofit2.Call<BaseResponseBody<SavedDestination>> deleteSavedDestination(@Path("id") String vehicleKey, @Path("destination_id") String destinationId);

    /**
     * Unlike the other destination paths this one ends in a slash. Retrofit sends the path as
     * written, so the trailing slash becomes part of the request URL.
     */
    @DELETE("vehicles/{id}/destinations/")
    retrofit2.Call<BaseResponseBody<DeleteAllDestinationsResponseBody>> deleteAllSavedDestinations(@Path("id")String vehicleKey);

    /**
     * The GET and the DELETE on the parking timer path share one response type, so a read and a
     * cancel are parsed the same way.
     */
    @GET("vehicles/{id}/settings/parking/timer")
    retrofit2.Call<BaseResponseBody<SpotAngelsResponse>> getSpotAngelsTimestamp(@Path("id")String vehicleKey);

    @DELETE("vehicles/{id}/settings/parking/timer")
    retrofit2.Call<BaseResponseBody<SpotAngelsResponse>> cancelSpotAngels(@Path("id")String vehicleKey);

    // Climate Status
    @PUT("vehicles/{id}/status/climate")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> updateClimateState(@Path("id") String vehicleKey, @Body UpdateClimateStateRequestBody body);

    /**
     * Climate, defrost, horn and lights, door and charging commands all return
     * VehicleOperationMetadata rather than an updated VehicleStatus.
     */
    @PUT("vehicles/{id}/status/defrost")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> updateDefrostState(@Path("id") String vehicleKey, @Body UpdateDefrostStateRequestBody body);

    // Exterior Status
    @PUT("vehicles/{id}/status/exterior/horn_and_lights")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> updateHornAndLightsStates(@Path("id") String vehicleKey, @Body UpdateHornAndLightsStatesRequestBody body);

    @PUT("vehicles/{id}/status/exterior/doors")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> updateDoorLockState(@Path("id") String vehicleKey, @Body UpdateDoorLockStateRequestBody body);

    // Charge Status
    @PATCH("vehicles/{id}/status/charging")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> updateChargingState(@Path("id") String vehicleKey, @Body UpdateChargingStateRequestBody body);

    /**
     * These settings live under settings/, yet like the status commands they answer with
     * VehicleOperationMetadata instead of VehicleOptions. updateChargingState above is the only
     * status command sent as PATCH.
     */
    @PUT("vehicles/{id}/settings/max_charge_current")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> updateMaxChargeCurrent(@Path("id")String vehicleKey, @Body UpdateMaxChargeCurrentRequestBody body);

    @PUT("vehicles/{id}/settings/unplugged_climate_control")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> updateUnpluggedClimateControl(@Path("id")String vehicleKey, @Body UpdateUnpluggedClimateControlRequestBody body);

    @PUT("vehicles/{id}/settings/departure_timers")
    retrofit2.Call<BaseResponseBody<VehicleOperationMetadata>> updateDepartureTimer(@Path("id")String vehicleKey, @Body UpdateDepartureTimerRequestBody body);

    // Alerts
    @PATCH("vehicles/{id}/settings/alerts/boundary")
    retrofit2.Call<BaseResponseBody<VehicleOptions>> updateBoundaryAlertState(@Path("id")String vehicleKey, @Body UpdateBoundaryAlertRequestBody body);

    /**
     * Boundary and speed alerts are sent as PATCH, each with its own body type, while valet and
     * curfew use PUT. All four return VehicleOptions.
     */
    @PATCH("vehicles/{id}/settings/alerts/speed")
    retrofit2.Call<BaseResponseBody<VehicleOptions>> updateSpeedAlertState(@Path("id")String vehicleKey, @Body UpdateSpeedAlertRequestBody body);

    /**
     * Valet and curfew share UpdateEditableAlertRequestBody, so only the path tells the server
     * which alert the body applies to.
     */
    @PUT("vehicles/{id}/settings/alerts/valet")
    retrofit2.Call<BaseResponseBody<VehicleOptions>> updateValetAlertState(@Path("id")String vehicleKey, @Body UpdateEditableAlertRequestBody body);

    @PUT("vehicles/{id}/settings/alerts/curfew")
    retrofit2.Call<BaseResponseBody<VehicleOptions>> updateCurfewAlertState(@Path("id")String vehicleKey, @Body UpdateEditableAlertRequestBody body);
}
