/*
 * Maps the vehicle status held by the base presenter onto a charge display. Active and idle states
 * show charging detail taken from the battery status. Pending and empty states show that no
 * battery status is available. Each state handler returns early when no view is attached.
 */
package com.vw.herbie.ui;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;

public abstract class ChargeStatusPresenter<V extends ChargeStatusView> extends VehicleStatusPresenter<V> {

    public ChargeStatusPresenter(VehicleEventListener eventListener, IVehicleAuthenticatedApi api) {
        super(eventListener, api);
    }

    @Override
    protected void onActiveStateShown() {
        if (!isViewAttached()) {return;}

        showChargeState();
    }

    @Override
    protected void onIdleStateShown() {
        if (!isViewAttached()) {return;}

        showChargeState();
    }

    @Override
    protected void onPendingStateShown() {
        if (!isViewAttached()) {return;}

        getView().showNoBatteryStatus();
    }

    @Override
    protected void onEmptyStateShown() {
        if (!isViewAttached()) {return;}

        getView().showNoBatteryStatus();
    }

    /**
     * Makes one of three view calls. A null battery status shows no status. A plug state equal to
     * CHARGING shows the minutes until full charge. Any other plug state, null included, goes to
     * showChargePlugState unchanged, because CHARGING.equals(null) is false.
     */
    private void showChargeState() {
        VehicleStatus vehicleStatus = getVehicleStatus();
        BatteryStatus batteryStatus = vehicleStatus.getPowerStatus().getBatteryStatus();
        if (batteryStatus != null) {
            BatteryStatus.ChargePlugState chargePlugState = batteryStatus.getChargePlugState();
            if (BatteryStatus.ChargePlugState.CHARGING.equals(chargePlugState)) {
                getView().showMinutesUntilFullCharge(batteryStatus.getMinutesUntilFullCharge());
            } else {
                getView().showChargePlugState(chargePlugState);
            }
        } else {
            getView().showNoBatteryStatus();
        }
    }
}
