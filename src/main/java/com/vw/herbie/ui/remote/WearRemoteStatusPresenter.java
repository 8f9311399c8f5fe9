/*
 * Keeps the latest vehicle status that arrives on the bus and redraws the watch screen from it.
 * The redraw also uses the vehicle held by the bus's auth event. The sticky subscription hands
 * over the last posted status. startUpdates draws the unknown state itself only when no status has
 * arrived yet.
 */
package com.vw.herbie.ui.remote;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;
import com.vw.herbie.ui.BaseEventBusPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the signed-in vehicle's picture and whether it is secure, from the vehicle status the
 * phone shares over the bus. Without a status the picture is the plain model and the state is
 * unknown.
 */
public final class WearRemoteStatusPresenter extends BaseEventBusPresenter<WearRemoteStatusView>
        implements RemoteStatusPresenter {

    /**
     * Null until the first VehicleStatusEvent; it then holds the latest status, even while no view
     * is attached.
     */
    private VehicleStatus vehicleStatus;

    public WearRemoteStatusPresenter(VehicleEventListener eventBus) {
        super(eventBus);
    }

    @Override
    public void startUpdates() {
        super.startUpdates();
        // With a status already held, nothing is redrawn here.
        if (vehicleStatus == null) {
            updateView();
        }
    }

    /**
     * Being sticky, this also receives the last status posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VehicleStatusEvent event) {
        vehicleStatus = event.getStatus();
        updateView();
    }

    private void updateView() {
        // With no view, the status is still stored, so the next redraw uses it.
        if (!isViewAttached()) {
            return;
        }
        // A missing vehicle only skips the picture; the status line is still drawn.
        BaseVehicle vehicle = eventBus.getAuthEvent().getVehicle();
        if (vehicleStatus == null) {
            if (vehicle != null) {
                getView().showVehicleModel(vehicle.getModel().getType());
            }
            getView().showUnknownStatus();
        } else {
            if (vehicle != null) {
                getView().showVehicleModel(vehicle.getModel().getType(), vehicleStatus.getExteriorStatus());
            }
            getView().showExteriorStatus(vehicleStatus.getExteriorStatus());
        }
    }
}
