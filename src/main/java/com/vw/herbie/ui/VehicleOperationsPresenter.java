/*
 * Base presenter for vehicle status tabs that tracks which vehicle operations are running for the
 * selected vehicle and draws the view in one of four states. Sticky operation events refresh the
 * running list. Attaching a view or a matching tab event calls updateView, which chooses the state
 * from whether the subclass has data and whether any operation runs. Subclasses supply the
 * operation types they follow, their data and timestamp, and a hook run after each state.
 * createOperationsCallback shows non-session errors on the attached view and logs them to
 * analytics by presenter type.
 */
package com.vw.herbie.ui;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.OperationsEvent;
import com.vw.herbie.ui.battery.BatteryStatusPresenterImpl;
import com.vw.herbie.ui.climate.ClimateStatusPresenter;
import com.vw.herbie.ui.remote.RemoteOperationsPresenter;
import com.vw.herbie.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class VehicleOperationsPresenter<V extends VehicleStatusView> extends BaseEventBusPresenter<V>
        implements RefreshablePresenter<V> {

    private final IVehicleAuthenticatedApi api;

    /**
     * Running operations for the selected vehicle as returned by the event, filtered by
     * getOperationTypes; the first entry is the one shown. Empty until the first event.
     */
    private List<VehicleOperationType> operations = new ArrayList<>();

    public VehicleOperationsPresenter(final VehicleEventListener eventBus, final IVehicleAuthenticatedApi api) {

        super(eventBus);
        this.api = api;
    }

    @Override
    public void attachView(final V view) {

        super.attachView(view);

        // Draws at once so an attached view reflects the current list and data without waiting for
        // an event.
        updateView();
    }

    @Override
    protected void refresh() {

        updateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final OperationsEvent event) {

        BaseVehicle selectedVehicle = getSelectedVehicle();
        // Without a vehicle session the event is ignored and the previous list is kept.
        if (selectedVehicle == null) {
            return;
        }

        List<VehicleOperationType> newOperations = new ArrayList<>();
        newOperations.addAll(event.getPrioritizedRunningTypes(selectedVehicle.getId(), getOperationTypes()));

        // Redraws only when the running types or their order change; e.g. going from [A] to [A, B]
        // redraws, while a repeated [A] does nothing.
        if (!operations.equals(newOperations)) {
            operations = newOperations;
            updateView();
        }
    }

    protected VehicleEventListener getEventBus() {
        return eventBus;
    }

    /**
     * presenter only selects the analytics counter; with no view attached the error is dropped
     * entirely, including the analytics call.
     */
    protected BaseCallback<VehicleOperationMetadata> createOperationsCallback(final VehicleOperationsPresenter<V> presenter) {
        return new BaseCallback<VehicleOperationMetadata>(eventBus) {

            @Override
            public void onNonSessionErrorEncountered(final NetworkingError error) {
                if (VehicleOperationsPresenter.this.isViewAttached()) {
                    VehicleOperationsPresenter.this.getView().showError(error);
                    if (RemoteOperationsPresenter.class.isInstance(presenter)) {
                        AnalyticsTracker.trackRemoteCommandError();
                    } else if (BatteryStatusPresenterImpl.class.isInstance(presenter)) {
                        AnalyticsTracker.trackBatteryCommandError();
                    } else if (ClimateStatusPresenter.class.isInstance(presenter)) {
                        AnalyticsTracker.trackClimateCommandError();
                    }
                }
            }
        };
    }

    protected IVehicleAuthenticatedApi getApi() {
        return api;
    }

    protected abstract Set<VehicleOperationType> getOperationTypes();

    public List<VehicleOperationType> getOperations() {
        return operations;
    }

    protected abstract org.threeten.bp.OffsetDateTime getLastUpdated();

    protected abstract boolean hasData();


    /**
     * Null when the auth event holds no vehicle session.
     */
    protected BaseVehicle getSelectedVehicle() {
        final AuthEvent authEvent = eventBus.getAuthEvent();
        if (!authEvent.hasVehicleSession()) {
            return null;
        }
        return authEvent.getVehicle();
    }

    /**
     * Data and operation: active; data only: idle with timestamp; operation only: pending;
     * neither: empty. Does nothing without an attached view or a selected vehicle.
     */
    protected final void updateView() {
        if (!isViewAttached()) {
            return;
        }
        if (getSelectedVehicle() == null) {
            return;
        }

        final boolean hasOperation = !operations.isEmpty();

        if (hasData()) {
            if (hasOperation) {
                showActiveWithOperation();
            } else {
                showActiveWithoutOperation();
            }
        } else {
            if (hasOperation) {
                showInactiveWithOperation();
            } else {
                showInactiveWithoutOperation();
            }
        }
    }

    private void showActiveWithOperation() {
        // While an operation runs, the view shows refreshing with manual refresh disabled and
        // displays the first running operation; the two states without an operation reverse both
        // flags.
        getView().setRefreshing(true);
        getView().setRefreshEnabled(false);
        showOperation(getOperations().get(0));
        onActiveStateShown();
    }

    private void showActiveWithoutOperation() {
        getView().setRefreshing(false);
        getView().setRefreshEnabled(true);
        getView().showTimestamp(getLastUpdated());
        onIdleStateShown();
    }

    private void showInactiveWithOperation() {
        getView().setRefreshing(true);
        getView().setRefreshEnabled(false);
        showOperation(getOperations().get(0));
        onPendingStateShown();
    }

    private void showInactiveWithoutOperation() {
        getView().setRefreshing(false);
        getView().setRefreshEnabled(true);
        // showEmptyMessage is followed immediately by onEmptyStateShown, so the net effect depends
        // on how subclasses implement the two calls.
        showEmptyMessage();
        onEmptyStateShown();
    }

    protected abstract void showOperation(VehicleOperationType operationType);
    protected abstract void showEmptyMessage();
    protected abstract void onEmptyStateShown();

    protected abstract void onIdleStateShown();
    protected abstract void onActiveStateShown();
    protected abstract void onPendingStateShown();
}
