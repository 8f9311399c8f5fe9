/*
 * Drives the battery tab on top of ChargeStatusPresenter. Each on...StateShown override paints the
 * gauge, the range, the label colours and the charge switch for its state. setCharging sends a
 * start or stop request through the vehicle API and logs an analytics event. showOperation shows
 * operations in progress, and start and stop charge get their own status text and switch position.
 * The operation types this screen follows are the fixed set returned by getOperationTypes.
 */
package com.vw.herbie.ui.battery;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.ChargeStatusPresenter;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of a presenter for a battery status screen
 */
public final class BatteryStatusPresenterImpl extends ChargeStatusPresenter<BatteryStatusView> implements BatteryStatusPresenter {

    // Constants

    private static final Set<VehicleOperationType> chargeOperations;

    // Static Initialization

    static {
        //noinspection CollectionAddAllCanBeReplacedWithConstructor
        chargeOperations = new HashSet<VehicleOperationType>() {{
            // The set is built once at class load and shared by all instances. It covers the
            // status fetches, charge start and stop, and each departure-timer enable and disable.
            add(VehicleOperationType.FETCH_CACHED_VEHICLE_STATUS);
            add(VehicleOperationType.FETCH_VEHICLE_STATUS);
            add(VehicleOperationType.START_CHARGE);
            add(VehicleOperationType.STOP_CHARGE);
            add(VehicleOperationType.ENABLE_DEPARTURE_TIMER);
            add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_1);
            add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_2);
            add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_3);
            add(VehicleOperationType.DISABLE_DEPARTURE_TIMER);
            add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_1);
            add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_2);
            add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_3);
        }};
    }

    // Constructor

    public BatteryStatusPresenterImpl(VehicleEventListener vehicleStore, IVehicleAuthenticatedApi api) {
        super(vehicleStore, api);
    }

    // BatteryStatusPresenter Implementation

    @Override
    public void setCharging(boolean isCharging) {
        if(!isViewAttached()) return;
        // The analytics event is logged as soon as the request is sent, not when it succeeds. With
        // no view attached, neither the request nor the event happens.
        getApi().updateChargingState(isCharging, createOperationsCallback(this));
        if (isCharging) {
            AnalyticsTracker.trackBatteryChargeOn();
        } else {
            AnalyticsTracker.trackBatteryChargeOff();
        }
    }

    @Override
    protected Set<VehicleOperationType> getOperationTypes() {
        return chargeOperations;
    }

    // ChargeStatusPresenter Overrides

    @Override
    protected void onActiveStateShown() {
        super.onActiveStateShown();

        if (!isViewAttached()) return;
        // Draws the battery gauge from the current report, or the unknown image if there is no
        // battery status.
        showBatteryGauge();
        // Assumes the report and its power status are non-null here; only
        // syncChargeSwitch checks the report for null.
        getView().showRange(getVehicleStatus().getPowerStatus().getCruiseRange());

        // The active state keeps the last gauge and range on screen, but it shows the labels in
        // the inactive colour and disables the switch, unlike the idle state.
        getView().setStatusActive(false);
        getView().setChargeControlEnabled(false);
    }

    @Override
    protected void onIdleStateShown() {
        super.onIdleStateShown();

        if (!isViewAttached()) return;

        showBatteryGauge();
        getView().showRange(getVehicleStatus().getPowerStatus().getCruiseRange());
        getView().setStatusActive(true);
        // Sets the switch to match the plug state, or turns it off if there is no data.
        syncChargeSwitch();
        // Enables the switch unless the car is unplugged or has no battery status.
        updateChargeControlEnabled();
    }

    @Override
    protected void onPendingStateShown() {
        super.onPendingStateShown();

        if (!isViewAttached()) return;
        // The pending state shows unknowns instead of the report and leaves the switch where it
        // was. Only the empty state also turns the switch off.
        getView().showLevelUnknown();
        getView().showRangeUnknown();
        getView().setStatusActive(false);
        getView().setChargeControlEnabled(false);
    }

    @Override
    protected void onEmptyStateShown() {
        super.onEmptyStateShown();

        if(!isViewAttached()) return;
        getView().showLevelUnknown();
        getView().showRangeUnknown();
        getView().setStatusActive(false);
        getView().setChargeUnchecked();
        getView().setChargeControlEnabled(false);
    }

    @Override
    protected void showOperation(VehicleOperationType type) {
        // START_CHARGE and STOP_CHARGE move the switch to the requested position at once and show
        // their own status text. Any other type, such as a status fetch, shows the generic loading
        // indicator and resets the switch to the reported plug state.
        switch (type) {
            case START_CHARGE:
                getView().showChargeStarting();
                getView().setChargeChecked(true);
                break;
            case STOP_CHARGE:
                getView().showChargeStopping();
                getView().setChargeChecked(false);
                break;
            default:
                getView().showLoading();
                syncChargeSwitch();
                break;
        }
    }

    @Override
    protected void refresh() {
        // Only logs the view-appear event; no status is fetched here.
        AnalyticsTracker.trackBatteryViewAppear();
    }

    // Internal Methods

    private void showBatteryGauge() {
        BatteryStatus batteryStatus = getVehicleStatus().getPowerStatus().getBatteryStatus();

        if(batteryStatus != null) {
            getView().showBatteryLevel(batteryStatus.getChargePercentRemaining());
        } else {
            getView().showLevelUnknown();
        }
    }

    /**
     * Unlike the gauge and range code, this checks the report itself for null before reading the
     * power status, so it also works from showOperation when no report exists yet.
     */
    private void syncChargeSwitch() {
        if (getVehicleStatus() == null) {
            getView().setChargeUnchecked();
            return;
        }

        BatteryStatus batteryStatus = getVehicleStatus().getPowerStatus().getBatteryStatus();

        if(batteryStatus == null) {
            getView().setChargeUnchecked();
        } else {
            // The switch is on only for CHARGING; every other plug state leaves it off.
            getView().setChargeChecked(
                    batteryStatus.getChargePlugState().
                            equals(BatteryStatus.ChargePlugState.CHARGING));
        }
    }

    private void updateChargeControlEnabled() {
        BatteryStatus batteryStatus = getVehicleStatus().getPowerStatus().getBatteryStatus();
        if(batteryStatus == null) {
            getView().setChargeControlEnabled(false);
        } else {
            boolean isUnplugged =
                    batteryStatus.getChargePlugState().
                    equals(BatteryStatus.ChargePlugState.UNPLUGGED);

            // Enabled for every plug state except UNPLUGGED, so with CHARGING the switch stays
            // usable to stop the charge.
            getView().setChargeControlEnabled(!isUnplugged);
        }
    }
}
