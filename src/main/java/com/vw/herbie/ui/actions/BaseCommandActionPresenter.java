/*
 * Shared base for the watch's command buttons. It caches the latest sticky vehicle status and
 * operations event and asks the subclass to redraw whenever either arrives and a view is attached.
 * Subclasses read the cache through getVehicleStatus and isRunning and send their command through
 * send, which writes the operation ordinal and vehicle id into a parcel, rebuilds a
 * WearCommandRequestEvent from it and hands it to the event listener.
 */
package com.vw.herbie.ui.actions;

import android.os.Parcel;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.OperationsEvent;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;
import com.vw.herbie.shared.data.events.WearCommandRequestEvent;
import com.vw.herbie.ui.BaseEventBusPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the watch's command presenters. Between startUpdates and stopUpdates it follows the
 * vehicle status and the running operations that the phone shares over the bus, and redraws the
 * button from them. A command goes to the phone as a WearCommandRequestEvent, which the phone's
 * WearEventCommunicator carries out.
 */
public abstract class BaseCommandActionPresenter<V extends CommandActionView> extends BaseEventBusPresenter<V>
        implements CommandActionPresenter<V> {

    /**
     * Null until a VehicleStatusEvent arrives; never cleared, so a restarted button redraws from
     * the last known status.
     */
    private VehicleStatus vehicleStatus;
    /**
     * Latest operations event; while it is null no operation counts as running.
     */
    private OperationsEvent operationsEvent;

    protected BaseCommandActionPresenter(VehicleEventListener eventBus) {
        super(eventBus);
    }

    /**
     * The sticky status and operations are delivered on register; without them the button still
     * gets its first state.
     */
    @Override
    public void startUpdates() {
        super.startUpdates();
        update();
    }

    /**
     * What the lock, unlock, climate and navigation buttons call while they are shown.
     */
    public void startObserving() {
        // startObserving and stopObserving are the names the button interfaces use; both lead to
        // the same subscription path as startUpdates and stopUpdates.
        startUpdates();
    }

    public void stopObserving() {
        stopUpdates();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VehicleStatusEvent event) {
        vehicleStatus = event.getStatus();
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OperationsEvent event) {
        operationsEvent = event;
        update();
    }

    /**
     * Shows the current state; only called with the view attached.
     */
    protected abstract void updateView();

    /**
     * Null until the phone has shared a status.
     */
    protected VehicleStatus getVehicleStatus() {
        return vehicleStatus;
    }

    protected boolean isRunning(VehicleOperationType type) {
        // Matches the type for the signed-in vehicle's id; without a vehicle session the id passed
        // is null.
        return operationsEvent != null && operationsEvent.isTypeRunning(getVehicleId(), type);
    }

    /**
     * Sends the command for the signed-in vehicle. The phone's event class is built from a parcel,
     * the way the watch link delivers it.
     */
    protected void send(VehicleOperationType type) {
        // The write order, ordinal then vehicle id, must match the order the event's CREATOR
        // reads; setDataPosition(0) rewinds so reading starts at the first value.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(type.ordinal());
        parcel.writeString(getVehicleId());
        parcel.setDataPosition(0);
        eventBus.onEvent(WearCommandRequestEvent.CREATOR.createFromParcel(parcel));
        // Recycled only after the event has been built and handed on; the parcel goes back to the
        // pool and must not be read afterwards.
        parcel.recycle();
    }

    private void update() {
        // Events can arrive while no view is attached; the redraw is then skipped until the next
        // event or startUpdates.
        if (isViewAttached()) {
            updateView();
        }
    }

    private String getVehicleId() {
        AuthEvent authEvent = eventBus.getAuthEvent();
        // Null without a vehicle session, so a command sent then carries no vehicle id.
        return authEvent.hasVehicleSession() ? authEvent.getVehicleId() : null;
    }
}
