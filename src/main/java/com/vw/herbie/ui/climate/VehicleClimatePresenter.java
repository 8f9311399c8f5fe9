/*
 * Caches the climate part of each sticky vehicle status and pushes target temperature, outdoor
 * temperature and on/off to the view when one is attached.
 */
package com.vw.herbie.ui.climate;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.status.climate.ClimateStatus;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;
import com.vw.herbie.ui.BaseEventBusPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the watch's climate screen: target and outside temperature and whether climate
 * runs, from the vehicle status the phone shares over the bus. (The phone's climate tab has
 * ClimatePresenter and ClimateStatusPresenter.)
 */
public final class VehicleClimatePresenter extends BaseEventBusPresenter<ClimateView> {

    /**
     * Null until the first status event; startUpdates uses this to show the unknown state.
     */
    private ClimateStatus climateStatus;

    public VehicleClimatePresenter(VehicleEventListener eventBus) {
        super(eventBus);
    }

    @Override
    public void startUpdates() {
        super.startUpdates();
        // Once a status has been cached the unknown state is skipped, so starting again does not
        // blank values already drawn.
        if (climateStatus == null && isViewAttached()) {
            getView().showTemperatureUnknown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VehicleStatusEvent event) {
        climateStatus = event.getStatus().getClimateStatus();
        // Without a view the status is still cached, but nothing is drawn until the next event.
        if (isViewAttached()) {
            getView().showTemperature(climateStatus.getTargetTemperature());
            getView().showOutsideTemperature(climateStatus.getOutdoorTemperature());
            getView().showClimateState(climateStatus.isClimateOn());
        }
    }
}
