/*
 * Drives the unlock button from the cached door status and sends UNLOCK_DOORS on every tap,
 * whatever the current state.
 */
package com.vw.herbie.ui.actions.locks;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.actions.BaseCommandActionPresenter;

/**
 * Unlocks the doors; the button idles while the vehicle is already unsecured.
 */
public final class UnlockActionPresenterImpl extends BaseCommandActionPresenter<UnlockActionView>
        implements UnlockActionPresenter {

    public UnlockActionPresenterImpl(VehicleEventListener eventBus) {
        super(eventBus);
    }

    @Override
    public void sendCommand() {
        send(VehicleOperationType.UNLOCK_DOORS);
    }

    @Override
    public boolean isCommandPending() {
        return isRunning(VehicleOperationType.UNLOCK_DOORS);
    }

    @Override
    protected void updateView() {
        // A running unlock shows progress before the status is consulted, so a missing status does
        // not hide it.
        if (isRunning(VehicleOperationType.UNLOCK_DOORS)) {
            getView().showUnlocking(true);
        } else if (getVehicleStatus() == null) {
            getView().showUnknown();
        } else if (!getVehicleStatus().getExteriorStatus().getEntryStatuses().isSecure()) {
            getView().showUnlocking(false);
            getView().showUnlockIdle();
        } else {
            getView().showUnlocking(false);
        }
    }
}
