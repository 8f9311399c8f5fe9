/*
 * Feeds the fuel tab from the base status presenter's state callbacks. Idle and active states draw
 * the fuel level and range from the cached status, while pending and empty states show
 * placeholders. Only the two status-fetch operations are tracked, and while one runs the view
 * shows loading. The labels are drawn in the active color only in the idle state.
 */
package com.vw.herbie.ui.fuel;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.VehicleInfoView;
import com.vw.herbie.ui.VehicleStatusPresenter;

import java.util.EnumSet;
import java.util.Set;

/**
 * Presenter for the fuel tab: fuel level and range from the latest vehicle status.
 */
public final class FuelStatusPresenter extends VehicleStatusPresenter<VehicleInfoView> {

    /**
     * Only status fetches, cached or live, count as operations for this tab.
     */
    private static final Set<VehicleOperationType> FUEL_OPERATIONS = EnumSet.of(
            VehicleOperationType.FETCH_CACHED_VEHICLE_STATUS,
            VehicleOperationType.FETCH_VEHICLE_STATUS);

    public FuelStatusPresenter(VehicleEventListener eventListener, IVehicleAuthenticatedApi api) {
        super(eventListener, api);
    }

    @Override
    protected Set<VehicleOperationType> getOperationTypes() {
        return FUEL_OPERATIONS;
    }

    @Override
    protected void onActiveStateShown() {
        // Values are drawn, but the labels are marked inactive.
        if (!isViewAttached()) return;
        showFuelStatus();
        getView().setStatusActive(false);
    }

    @Override
    protected void onIdleStateShown() {
        if (!isViewAttached()) return;
        showFuelStatus();
        getView().setStatusActive(true);
    }

    @Override
    protected void onPendingStateShown() {
        if (!isViewAttached()) return;
        getView().showLevelUnknown();
        getView().showRangeUnknown();
        getView().setStatusActive(false);
    }

    @Override
    protected void onEmptyStateShown() {
        // Having no status at all is drawn exactly like a pending fetch.
        onPendingStateShown();
    }

    @Override
    protected void showOperation(VehicleOperationType operationType) {
        // Every tracked operation shows the same loading state; the type is not used.
        getView().showLoading();
    }

    @Override
    protected void refresh() {
        // Refreshing this tab only records the analytics event.
        AnalyticsTracker.trackFuelViewAppear();
    }

    private void showFuelStatus() {
        // The fuel percentage may be null and then falls back to the unknown level; the range is
        // passed straight on.
        Integer fuelPercent = getVehicleStatus().getPowerStatus().getFuelPercentRemaining();
        if (fuelPercent != null) {
            getView().showBatteryLevel(fuelPercent);
        } else {
            getView().showLevelUnknown();
        }
        getView().showRange(getVehicleStatus().getPowerStatus().getCruiseRange());
    }
}
