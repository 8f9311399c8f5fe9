package com.vw.herbie.ui.vehicleoptionsflow.alerts;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary.BoundaryAlertOptionsPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Manages data loading and view updates
 */
public abstract class BaseAlertOptionsPresenter<V extends AlertOptionsView>
        extends AttachLoggingPresenter<V> implements AlertOptionsPresenter<V> {

    protected final VehicleEventListener eventBus;

    public BaseAlertOptionsPresenter(VehicleEventListener eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void loadOptions() {
        // Registering (the sticky options arrive at once) is followed by an immediate save action
        // refresh.
        eventBus.register(this);
        refreshView();
    }

    @Override
    public void unsubscribe() {
        // Paired with loadOptions; called from the fragment's onStop.
        eventBus.unregister(this);
    }

    @Override
    public void onManageSettingsTapped() {
        if (isViewAttached()) {
            // getManageSettingsUrl supplies the URL opened for the settings link.
            getView().showUrl(getManageSettingsUrl());
            // Only the boundary alert screen records this analytics event.
            if (this instanceof BoundaryAlertOptionsPresenter) {
                AnalyticsTracker.trackCwpBoundariesTap();
            }
        }
    }

    /**
     * Sticky, so options already posted arrive on registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VehicleOptionsEvent event) {
        onOptionsLoaded(event.getOptions());
    }

    @Override
    public final void refreshSaveAction() {
        // Called once the options menu exists, so the save item can be updated.
        refreshView();
    }

    @Override
    public final void resetAndRefresh() {
        // Pending changes are dropped before the save action is refreshed, so it reflects the
        // stored state.
        onSaveData();

        refreshView();
    }

    protected void refreshView() {
        if (isViewAttached()) {
            // The save action is shown only while a change is pending.
            getView().setSaveVisible(hasUnsavedChange());
        }
    }

    /**
     * Called when vehicle options are loaded.
     *
     * @param response loaded vehicle options
     */
    protected abstract void onOptionsLoaded(VehicleOptions response);

    /**
     * Returns the URL opened by the manage settings link.
     */
    protected abstract String getManageSettingsUrl();

    protected abstract void onSaveData();

}
