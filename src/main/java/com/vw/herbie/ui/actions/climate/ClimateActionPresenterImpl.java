/*
 * Drives the climate button from the cached climate and battery status and sends START_CLIMATE or
 * STOP_CLIMATE depending on whether climate is on. A redraw checks running operations first, then
 * a missing status, then the low-battery rule, and only then the climate state.
 */
package com.vw.herbie.ui.actions.climate;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.actions.BaseCommandActionPresenter;

/**
 * Turns climate on when it is off and off when it is on. An unplugged vehicle below 20% charge
 * cannot run climate, as on the phone's climate tab.
 */
public final class ClimateActionPresenterImpl extends BaseCommandActionPresenter<ClimateActionView>
        implements ClimateActionPresenter {

    public ClimateActionPresenterImpl(VehicleEventListener eventBus) {
        super(eventBus);
    }

    @Override
    public void sendCommand() {
        // Without a status isClimateOn is false, so a tap then sends START_CLIMATE.
        send(isClimateOn() ? VehicleOperationType.STOP_CLIMATE : VehicleOperationType.START_CLIMATE);
    }

    @Override
    public boolean isCommandPending() {
        return isRunning(VehicleOperationType.START_CLIMATE) || isRunning(VehicleOperationType.STOP_CLIMATE);
    }

    @Override
    protected void updateView() {
        VehicleStatus status = getVehicleStatus();
        if (isRunning(VehicleOperationType.START_CLIMATE)) {
            // The view's flag is isOff: a running start passes false, a running stop passes true.
            getView().showClimateTransition(false);
        } else if (isRunning(VehicleOperationType.STOP_CLIMATE)) {
            getView().showClimateTransition(true);
        } else if (status == null) {
            getView().showClimateUnknown();
        } else if (status.getPowerStatus().getBatteryStatus().getChargePercentRemaining() < 20
                && status.getPowerStatus().getBatteryStatus().getChargePlugState() == BatteryStatus.ChargePlugState.UNPLUGGED) {
            getView().showLowBattery();
        } else if (isClimateOn()) {
            getView().showClimateOff();
        } else {
            getView().showClimateOn();
        }
    }

    private boolean isClimateOn() {
        // False without a status.
        return getVehicleStatus() != null && getVehicleStatus().getClimateStatus().isClimateOn();
    }
}
