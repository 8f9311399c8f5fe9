/*
 * Listens for VehicleStatusEvent on the event bus, keeps the latest status, and repaints the range
 * view from it. startUpdates registers and paints at once, and detachView unregisters. updateView
 * chooses one of three displays: an empty gauge when there is no status, fuel when the power
 * status has a fuel percentage, and otherwise the electric range with a battery icon.
 */
package com.vw.herbie.ui.vehiclerange;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;
import com.vw.herbie.shared.data.api.models.status.power.PowerStatus;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the fuel level of a combustion vehicle, or the electric range with its charge state, from
 * the vehicle status the phone shares over the bus.
 */
public final class VehicleRangePresenterImpl extends AttachLoggingPresenter<VehicleRangeView>
        implements VehicleRangePresenter {

    private final VehicleEventListener eventBus;
    /**
     * The last status received. It is null until the first event and never cleared, so after a
     * reattach startUpdates repaints the old value until a new one arrives.
     */
    private VehicleStatus vehicleStatus;

    public VehicleRangePresenterImpl(VehicleEventListener eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * The fragment starts updates on every start but never stops them, so a second start keeps
     * the registration it has.
     */
    @Override
    public void startUpdates() {
        // The check stops repeated startUpdates calls from registering the same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        updateView();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Guarded like registration, so a detach without an earlier startUpdates does nothing to
        // the bus.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * sticky makes registration deliver the most recent event immediately, and MAIN keeps all view
     * calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VehicleStatusEvent event) {
        vehicleStatus = event.getStatus();
        updateView();
    }

    private void updateView() {
        // An event can arrive while no view is attached; its status is still stored for the next
        // paint.
        if (!isViewAttached()) {
            return;
        }
        // Example: fuel percent 42 gives text "42", fuel gauge 42 and the fuel icon. With no fuel
        // percent and a cruise range of 120, the text is 120, a space and the units, and the
        // battery gauge gets 120. hideLoading runs after every branch, including the empty one.
        if (vehicleStatus == null) {
            getView().showEmptyGauge();
        } else if (vehicleStatus.getPowerStatus().getFuelPercentRemaining() != null) {
            int fuelPercent = vehicleStatus.getPowerStatus().getFuelPercentRemaining();
            getView().showFuelRange(String.valueOf(fuelPercent));
            getView().showFuelGauge(fuelPercent);
            getView().showFuelIcon();
        } else {
            PowerStatus power = vehicleStatus.getPowerStatus();
            getView().showRange(power.getCruiseRange() + " " + power.getCruiseRangeUnits());
            getView().showBatteryGauge(power.getCruiseRange());
            showBatteryIcon(power.getBatteryStatus());
        }
        getView().hideLoading();
    }

    /**
     * Charging and unplugged show their own icons; plugged in and idle shows the charge level in
     * quarters, with a low icon under 20%.
     */
    private void showBatteryIcon(BatteryStatus battery) {
        // Plug state wins over charge level. After that the thresholds give 19 or less → low, 20
        // to 25 → one, 26 to 50 → two, 51 to 75 → three, 76 and up → four.
        int percent = battery.getChargePercentRemaining();
        if (battery.getChargePlugState() == BatteryStatus.ChargePlugState.CHARGING) {
            getView().showChargingIcon();
        } else if (battery.getChargePlugState() == BatteryStatus.ChargePlugState.UNPLUGGED) {
            getView().showUnpluggedIcon();
        } else if (percent < 20) {
            getView().showBatteryLowIcon();
        } else if (percent <= 25) {
            getView().showBatteryOneIcon();
        } else if (percent <= 50) {
            getView().showBatteryTwoIcon();
        } else if (percent <= 75) {
            getView().showBatteryThreeIcon();
        } else {
            getView().showBatteryFourIcon();
        }
    }
}
