/*
 * Receives the sticky authentication event from the bus and pushes its vehicles to the view while
 * attached. A chosen vehicle goes straight to the host listener, and the add button opens the
 * add-vehicle screen and records an analytics tap. start and stop must be paired around the time
 * the view is visible.
 */
package com.vw.herbie.ui.vehicleauthflow.selectvehicle;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

public final class SelectVehiclePresenterImpl extends AttachLoggingPresenter<SelectVehicleView> implements SelectVehiclePresenter {

    private final VehicleEventListener eventBus;
    private final SelectVehicleFragment.OnVehicleSelectedListener listener;

    public SelectVehiclePresenterImpl(VehicleEventListener eventBus, SelectVehicleFragment.OnVehicleSelectedListener listener) {
        this.eventBus = eventBus;
        this.listener = listener;
    }

    @Override
    public void start() {
        eventBus.register(this);
    }

    @Override
    public void stop() {
        eventBus.unregister(this);
    }

    @Override
    public void onVehicleSelected(BaseVehicle vehicle) {
        listener.onVehicleSelected(vehicle);
    }

    @Override
    public void onAddVehicleClicked() {
        if (isViewAttached()) {
            getView().showAddVehicle();

            AnalyticsTracker.trackAddVehicleTap();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AuthEvent event){
        // Being sticky, the last posted event arrives at once on register, on the main thread. Its
        // vehicles are shown only if its session is still usable now; otherwise the list keeps its
        // current contents.
        if (isViewAttached() && event.isMpsSessionUsableAt(OffsetDateTime.now())) {
            getView().showVehicles(event.getVehicles());
        }
    }
}
