/*
 * Turns a WearCommandRequestEvent into a call on IVehicleAuthenticatedApi, deriving the on/off
 * flag or the door action from the event's operation type. Each call gets its own empty
 * BaseCallback subclass built on the shared VehicleEventListener. The climate command also reads
 * the current vehicle status from that same listener.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.WearCommandRequestEvent;

public final class WearCommandRequestApi {

    private final IVehicleAuthenticatedApi vehicleAuthenticatedApi;
    private final VehicleEventListener eventBus;

    public WearCommandRequestApi(IVehicleAuthenticatedApi authenticatedApi, VehicleEventListener executionProxy) {

        vehicleAuthenticatedApi = authenticatedApi;

        eventBus = executionProxy;
    }

    public void updateChargingState(WearCommandRequestEvent wearCommandRequestEvent) {

        // Any operation type other than START_CHARGE, including an unrelated one, is sent with
        // false.
        boolean isCharging = wearCommandRequestEvent.getOperationType() == VehicleOperationType.START_CHARGE;

        vehicleAuthenticatedApi.updateChargingState(isCharging, new BaseCallback<VehicleOperationMetadata>(eventBus) { });
    }

    public void updateClimateState(WearCommandRequestEvent wearCommandRequestEvent) {
        boolean isOn = wearCommandRequestEvent.getOperationType() == VehicleOperationType.START_CLIMATE;

        // The target temperature is reused from the listener's current vehicle status, so that
        // status and its climate part must already be loaded. A null anywhere in this chain throws
        // before any request is made.
        vehicleAuthenticatedApi.updateClimateState(isOn, eventBus.getVehicleStatus().getStatus().getClimateStatus().getTargetTemperature(), new BaseCallback<VehicleOperationMetadata>(eventBus) { });
    }

    public void updateSecurityState(WearCommandRequestEvent wearCommandRequestEvent) {
        if (wearCommandRequestEvent.getOperationType() == VehicleOperationType.LOCK_DOORS) {
            vehicleAuthenticatedApi.lockDoors(new BaseCallback<VehicleOperationMetadata>(eventBus) { });
        } else if (wearCommandRequestEvent.getOperationType() == VehicleOperationType.UNLOCK_DOORS) {
            vehicleAuthenticatedApi.unlockDoors(new BaseCallback<VehicleOperationMetadata>(eventBus) { });
        }
    }

}
