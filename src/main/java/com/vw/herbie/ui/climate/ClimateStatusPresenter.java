/*
 * Drives the climate tab: it keeps a local target temperature between 59 and 88, and sends climate
 * and defrost requests through the authenticated API with an operations callback. The base
 * presenter reports its states (active, idle, pending, empty) through the on...StateShown hooks,
 * and each hook enables or disables the view's controls and fills the labels from the cached
 * vehicle status. pendingTemperature keeps the value sent with the last climate request, so
 * syncTargetTemperature prefers it over the vehicle status until an idle or empty state clears it.
 * showOperation labels each climate or defrost operation in progress.
 */
package com.vw.herbie.ui.climate;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.ChargeStatusPresenter;

import java.util.HashSet;
import java.util.Set;

public final class ClimateStatusPresenter
        extends ChargeStatusPresenter<ClimateStatusView>
        implements ClimatePresenter {

    /**
     * This set is returned by getOperationTypes. It covers status fetches, climate, defrost,
     * unplugged climate control and the departure-timer operations.
     */
    private static final Set<VehicleOperationType> SUPPORTED_OPERATIONS =
            new HashSet<VehicleOperationType>() {{
                add(VehicleOperationType.FETCH_CACHED_VEHICLE_STATUS);
                add(VehicleOperationType.FETCH_VEHICLE_STATUS);
                add(VehicleOperationType.START_CLIMATE);
                add(VehicleOperationType.STOP_CLIMATE);
                add(VehicleOperationType.START_DEFROST);
                add(VehicleOperationType.STOP_DEFROST);
                add(VehicleOperationType.ENABLE_UNPLUGGED_CLIMATE_CONTROL);
                add(VehicleOperationType.DISABLE_UNPLUGGED_CLIMATE_CONTROL);
                add(VehicleOperationType.ENABLE_DEPARTURE_TIMER);
                add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_1);
                add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_2);
                add(VehicleOperationType.ENABLE_DEPARTURE_TIMER_3);
                add(VehicleOperationType.DISABLE_DEPARTURE_TIMER);
                add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_1);
                add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_2);
                add(VehicleOperationType.DISABLE_DEPARTURE_TIMER_3);
            }};

    /**
     * Stays null until the first sync; after that applyTargetTemperature keeps it within 59 to 88.
     * While it is null, the step buttons and setClimateOn do nothing.
     */
    private Integer targetTemperature;
    /**
     * Set when a climate request is sent, and cleared in the idle and empty states.
     */
    private Integer pendingTemperature;

    public ClimateStatusPresenter(VehicleEventListener vehicleEventListener,
                                  IVehicleAuthenticatedApi authenticatedApi) {
        super(vehicleEventListener, authenticatedApi);
    }

    @Override
    public void decreaseTargetTemperature() {
        // The bound stops the value at 59. For example, 72 becomes 71 and is shown and tracked,
        // while at 59 nothing happens and no analytics event is sent.
        if (isViewAttached() && targetTemperature != null && targetTemperature > 59) {
            applyTargetTemperature(targetTemperature - 1);
            getView().showTargetTemperature(targetTemperature);
            AnalyticsTracker.trackClimateDownTap();
        }
    }

    @Override
    public void increaseTargetTemperature() {
        // Mirrors the decrease step with an upper bound of 88: 87 becomes 88, and a tap at 88 is
        // ignored.
        if (isViewAttached() && targetTemperature != null && targetTemperature < 88) {
            applyTargetTemperature(targetTemperature + 1);
            getView().showTargetTemperature(targetTemperature);
            AnalyticsTracker.trackClimateUpTap();
        }
    }

    @Override
    public void setDefrostOn(boolean on) {
        // Syncing first writes the pending or status temperature back into the vehicle status
        // before defrost is requested.
        syncTargetTemperature();
        getApi().updateDefrostState(on, createOperationsCallback(this));

        if (on) {
            AnalyticsTracker.trackDefrostOn();
        } else {
            AnalyticsTracker.trackDefrostOff();
        }
    }

    @Override
    public void setClimateOn(boolean on) {
        if (isViewAttached() && targetTemperature != null) {
            // Recording the sent value before the request makes later syncs keep the user's
            // temperature instead of an older value from the status.
            pendingTemperature = targetTemperature;
            getApi().updateClimateState(on, targetTemperature, createOperationsCallback(this));

            if (on) {
                AnalyticsTracker.trackClimateOn();
            } else {
                AnalyticsTracker.trackClimateOff();
            }
        }
    }

    @Override
    public void handleSwitchClick() {
        if (isViewAttached()) {
            // The two checks cannot both be true, because one needs a charge below 20 and the
            // other needs at least 20. When neither holds, the click shows nothing.
            if (isLowBatteryUnplugged()) {
                getView().showLowBatteryClimateError();
            } else if (isUnpluggedClimateDisabled()) {
                getView().showUnpluggedClimateError();
            }
        }
    }

    @Override
    protected Set<VehicleOperationType> getOperationTypes() {
        return SUPPORTED_OPERATIONS;
    }

    @Override
    protected void onActiveStateShown() {
        // While an operation is active, every control is locked and the last known temperatures
        // stay visible.
        super.onActiveStateShown();

        if (!isViewAttached())
            return;

        getView().setSwitchClickListenersEnabled(false);
        getView().setSwitchesEnabled(false);
        getView().setTemperatureControlsEnabled(false);
        getView().showTargetTemperature(targetTemperature);
        getView().showOutsideTemperature(getVehicleStatus().getClimateStatus().getOutdoorTemperature());
    }

    @Override
    protected void onIdleStateShown() {
        super.onIdleStateShown();

        // Clearing the pending value before syncing means the idle state takes the target
        // temperature from the vehicle status.
        pendingTemperature = null;

        if (!isViewAttached())
            return;

        syncTargetTemperature();
        // When climate is restricted, the switches are disabled but their click routing is turned
        // on, so a tap explains the block through handleSwitchClick.
        boolean climateRestricted = isLowBatteryUnplugged() || isUnpluggedClimateDisabled();
        getView().setSwitchClickListenersEnabled(climateRestricted);
        getView().setSwitchesEnabled(!climateRestricted);
        getView().setTemperatureControlsEnabled(true);
        getView().showTargetTemperature(targetTemperature);
        getView().showOutsideTemperature(getVehicleStatus().getClimateStatus().getOutdoorTemperature());
        getView().setClimateChecked(getVehicleStatus().getClimateStatus().isClimateOn());
        getView().setDefrostChecked(getVehicleStatus().getClimateStatus().isDefrostOn());
    }

    @Override
    protected void onPendingStateShown() {
        // While the status is pending, both temperatures show as unknown and every control is
        // disabled.
        super.onPendingStateShown();

        if (!isViewAttached())
            return;

        getView().setSwitchClickListenersEnabled(false);
        getView().setSwitchesEnabled(false);
        getView().setTemperatureControlsEnabled(false);
        getView().showTargetTemperatureUnknown();
        getView().showOutsideTemperatureUnknown();
    }

    @Override
    protected void onEmptyStateShown() {
        super.onEmptyStateShown();

        // With no status there is nothing to sync, so the pending value is dropped and both
        // switches are cleared.
        pendingTemperature = null;

        if (!isViewAttached())
            return;

        getView().setSwitchClickListenersEnabled(false);
        getView().setSwitchesEnabled(false);
        getView().setTemperatureControlsEnabled(false);
        getView().showTargetTemperatureUnknown();
        getView().showOutsideTemperatureUnknown();
        getView().setClimateUnchecked();
        getView().setDefrostUnchecked();
    }

    @Override
    protected void refresh() {
        // After the base refresh, the target temperature is re-synced before the view-appear event
        // is tracked.
        super.refresh();
        syncTargetTemperature();
        AnalyticsTracker.trackClimateViewAppear();
    }

    @Override
    protected void showOperation(VehicleOperationType operation) {
        // For a start or stop, the affected switch is set at once and the other switch is re-read
        // from the status. Any other operation shows loading and re-reads both switches.
        switch (operation) {
            case START_CLIMATE:
                getView().showStartingClimateControl();
                getView().setClimateChecked(true);
                updateDefrostView();
                break;
            case STOP_CLIMATE:
                getView().showStoppingClimateControl();
                getView().setClimateChecked(false);
                updateDefrostView();
                break;
            case START_DEFROST:
                getView().showStartingDefrost();
                getView().setDefrostChecked(true);
                updateClimateView();
                break;
            case STOP_DEFROST:
                getView().showStoppingDefrost();
                getView().setDefrostChecked(false);
                updateClimateView();
                break;
            default:
                getView().showLoading();
                updateDefrostView();
                updateClimateView();
                break;
        }
    }

    /**
     * Clamps the value and writes it back into the vehicle status. For example, 95 becomes 88, 40
     * becomes 59, and 72 stays 72. Without a status only the local field changes.
     */
    private void applyTargetTemperature(int degrees) {
        if (degrees <= 59) {
            targetTemperature = 59;
        } else if (degrees >= 88) {
            targetTemperature = 88;
        } else {
            targetTemperature = degrees;
        }
        if ((getVehicleStatus() == null)) return;
        getVehicleStatus().getClimateStatus().setTargetTemperature(targetTemperature);
    }

    /**
     * The pending value wins over the value in the vehicle status while a climate request is
     * outstanding.
     */
    private void syncTargetTemperature() {
        if (pendingTemperature != null) {
            applyTargetTemperature(pendingTemperature);
        } else {
            applyTargetTemperature(getVehicleStatus().getClimateStatus().getTargetTemperature());
        }
    }

    /**
     * Without a status, the defrost switch falls back to unchecked.
     */
    private void updateDefrostView() {
        if (getVehicleStatus() == null) {
            getView().setDefrostUnchecked();
        } else {
            getView().setDefrostChecked(getVehicleStatus().getClimateStatus().isDefrostOn());
        }
    }

    /**
     * Without a status, the climate switch falls back to unchecked.
     */
    private void updateClimateView() {
        if (getVehicleStatus() == null) {
            getView().setClimateUnchecked();
        } else {
            getView().setClimateChecked(getVehicleStatus().getClimateStatus().isClimateOn());
        }
    }

    /**
     * True when the charge is below 20, the plug is unplugged and no operations are listed. For
     * example, 15 percent unplugged with no operations returns true, while the same car during an
     * operation returns false.
     */
    private boolean isLowBatteryUnplugged() {
        if (getVehicleStatus() == null) {
            return false;
        } else {
            boolean batteryOK = getVehicleStatus().getPowerStatus().getBatteryStatus()
                    .getChargePercentRemaining() >= 20;

            boolean isUnplugged = getVehicleStatus().getPowerStatus().getBatteryStatus()
                    .getChargePlugState().equals(BatteryStatus.ChargePlugState.UNPLUGGED);

            return !batteryOK && isUnplugged && getOperations().isEmpty();
        }
    }

    /**
     * True when the charge is at least 20, the car is unplugged, unplugged climate control is
     * disabled and no operations are listed. A missing status counts as not restricted.
     */
    private boolean isUnpluggedClimateDisabled() {
        if (getVehicleStatus() == null) {
            return false;
        } else {
            boolean batteryOK = getVehicleStatus().getPowerStatus().getBatteryStatus()
                    .getChargePercentRemaining() >= 20;

            boolean unpluggedClimateControlEnabled =
                    getVehicleStatus().getClimateStatus().isUnpluggedClimateControlEnabled();

            boolean isUnplugged = getVehicleStatus().getPowerStatus().getBatteryStatus()
                    .getChargePlugState().equals(BatteryStatus.ChargePlugState.UNPLUGGED);

            return batteryOK && isUnplugged && !unpluggedClimateControlEnabled && getOperations().isEmpty();
        }
    }
}
