/*
 * Drives the charge button from the cached battery plug state. A running start or stop operation
 * shows a transition; otherwise the plug state picks the unplugged, stop-charging or
 * start-charging view. A tap sends STOP_CHARGE while charging and START_CHARGE in every other
 * state.
 */
package com.vw.herbie.ui.actions.charge;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.actions.BaseCommandActionPresenter;

/**
 * Starts charging when the vehicle is plugged in and stops it while it charges. Until the phone
 * has shared a status the button keeps its placeholder.
 */
public final class ChargeActionPresenterImpl extends BaseCommandActionPresenter<ChargeActionView>
        implements ChargeActionPresenter {

    public ChargeActionPresenterImpl(VehicleEventListener eventBus) {
        super(eventBus);
    }

    @Override
    public void start() {
        // Delegates to the base, which subscribes and draws the first state.
        startUpdates();
    }

    @Override
    public void stop() {
        stopUpdates();
    }

    @Override
    public void sendCommand() {
        // With no status the plug state is null, which is not CHARGING, so a tap then sends
        // START_CHARGE.
        send(getPlugState() == BatteryStatus.ChargePlugState.CHARGING
                ? VehicleOperationType.STOP_CHARGE : VehicleOperationType.START_CHARGE);
    }

    /**
     * Pending covers both directions, so a running stop also blocks a new start.
     */
    @Override
    public boolean isCommandPending() {
        return isRunning(VehicleOperationType.START_CHARGE) || isRunning(VehicleOperationType.STOP_CHARGE);
    }

    @Override
    protected void updateView() {
        // Running operations win over the plug state, and START is checked first, so if both were
        // reported the view shows the starting transition.
        if (isRunning(VehicleOperationType.START_CHARGE)) {
            getView().showTransition(true);
        } else if (isRunning(VehicleOperationType.STOP_CHARGE)) {
            getView().showTransition(false);
        } else if (getPlugState() == BatteryStatus.ChargePlugState.UNPLUGGED) {
            getView().showUnplugged();
        } else if (getPlugState() == BatteryStatus.ChargePlugState.CHARGING) {
            getView().showStopCharging();
        } else if (getPlugState() == BatteryStatus.ChargePlugState.PLUGGED_IN) {
            getView().showCharging();
        }
    }

    private BatteryStatus.ChargePlugState getPlugState() {
        // Null while the phone has shared no status.
        return getVehicleStatus() == null ? null
                : getVehicleStatus().getPowerStatus().getBatteryStatus().getChargePlugState();
    }
}
