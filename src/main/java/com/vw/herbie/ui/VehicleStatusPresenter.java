/*
 * Keeps the latest vehicle status received from the event bus and feeds it to the base operations
 * presenter. The base presenter is told there is data once a status arrives and takes its
 * last-updated time from that status. When there is no data it shows a loading-failed message. A
 * manual refresh asks the API for a fresh status and records an analytics tap.
 */
package com.vw.herbie.ui;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

public abstract class VehicleStatusPresenter<V extends VehicleStatusView>
        extends VehicleOperationsPresenter<V> {

    /**
     * Null until the first status event arrives, so hasData reports false until then.
     */
    private VehicleStatus vehicleStatus;

    public VehicleStatusPresenter(VehicleEventListener eventListener, IVehicleAuthenticatedApi api) {
        super(eventListener, api);
    }

    @Override
    public void refreshVehicleStatus() {
        this.getApi().getFreshVehicleStatus(createOperationsCallback(this));

        // Analytics event
        AnalyticsTracker.trackCommonUpdateTap();
    }

    /**
     * This is a sticky subscription on the main thread, so the status last posted before
     * registration is delivered on registering. A status equal to the stored one is dropped, which
     * skips a redundant redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VehicleStatusEvent event) {
        VehicleStatus newStatus = event.getStatus();
        if (newStatus.equals(vehicleStatus)) {
            return;
        }
        vehicleStatus = newStatus;

        updateView();
    }

    public VehicleStatus getVehicleStatus() {
        return vehicleStatus;
    }

    @Override
    protected OffsetDateTime getLastUpdated() {
        return getVehicleStatus().getTimestamp();
    }

    @Override
    protected void showEmptyMessage() {
        getView().showLoadingFailed();
    }

    @Override
    protected boolean hasData() {
        return vehicleStatus != null;
    }
}
