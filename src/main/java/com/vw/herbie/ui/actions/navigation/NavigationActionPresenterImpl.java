/*
 * Keeps the map-availability flag from its sticky event beside the vehicle location from the
 * cached status, and redraws from both. A tap or a finished countdown opens maps only when a map
 * app exists and a location is known; with no map app the view is told the store is not available
 * instead. No vehicle operation is ever sent.
 */
package com.vw.herbie.ui.actions.navigation;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.events.MapAvailableEvent;
import com.vw.herbie.ui.actions.BaseCommandActionPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opens a map app at the vehicle's location. Whether the watch has a map app comes from the sticky
 * MapAvailableEvent; without one the action only reports that no store is at hand.
 */
public final class NavigationActionPresenterImpl extends BaseCommandActionPresenter<NavigationActionView>
        implements NavigationActionPresenter {

    /**
     * False until the MapAvailableEvent arrives, so the view shows the not-installed state until
     * then.
     */
    private boolean mapAppAvailable;

    public NavigationActionPresenterImpl(VehicleEventListener eventBus) {
        super(eventBus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MapAvailableEvent event) {
        mapAppAvailable = event.isAvailable();
        // Redraws here because the base redraws only on status and operations events.
        if (isViewAttached()) {
            updateView();
        }
    }

    @Override
    public void openMaps() {
        // Without a location the tap does nothing.
        if (getLocation() != null) {
            getView().openMapsForLocation();
        }
    }

    @Override
    public boolean isMapAppAvailable() {
        return mapAppAvailable;
    }

    /**
     * Tapping the running countdown acts at once.
     */
    @Override
    public void onCountdownFinished() {
        sendCommand();
    }

    @Override
    public void sendCommand() {
        if (mapAppAvailable) {
            openMaps();
        } else {
            getView().showStoreNotAvailable();
        }
    }

    @Override
    public boolean isCommandPending() {
        // No vehicle operation is sent, so there is never anything to wait for.
        return false;
    }

    @Override
    protected void updateView() {
        // The location, possibly null, is handed over before the state is chosen.
        getView().setLocation(getLocation());
        // Checked first: a missing map app hides the ready state even when a location is known.
        if (!mapAppAvailable) {
            getView().showMapAppNotInstalled();
        } else if (getLocation() != null) {
            getView().showDirectionsReady();
        } else {
            getView().showDirectionsIdle();
        }
    }

    private Location getLocation() {
        return getVehicleStatus() == null ? null : getVehicleStatus().getVehicleLocation();
    }
}
