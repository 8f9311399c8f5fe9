/*
 * Drives the lock button from the cached door status and sends LOCK_DOORS on every tap, whatever
 * the current state.
 */
package com.vw.herbie.ui.actions.unlock;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.actions.BaseCommandActionPresenter;

/**
 * Locks the doors; the button idles while the vehicle is already secure.
 */
public final class LockActionPresenterImpl extends BaseCommandActionPresenter<LockActionView>
        implements LockActionPresenter {

    public LockActionPresenterImpl(VehicleEventListener eventBus) {
        super(eventBus);
    }

    @Override
    public void sendCommand() {
        send(VehicleOperationType.LOCK_DOORS);
    }

    @Override
    public boolean isCommandPending() {
        return isRunning(VehicleOperationType.LOCK_DOORS);
    }

    @Override
    protected void updateView() {
        // A running lock shows progress before the status is consulted, so a missing status does
        // not hide it.
        if (isRunning(VehicleOperationType.LOCK_DOORS)) {
            getView().showLocking(true);
        } else if (getVehicleStatus() == null) {
            getView().showUnknown();
        } else if (getVehicleStatus().getExteriorStatus().getEntryStatuses().isSecure()) {
            getView().showLocking(false);
            getView().showLockIdle();
        } else {
            getView().showLocking(false);
        }
    }
}
