package com.vw.herbie.ui.pinentry;

import android.os.Parcel;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.events.PinUpdateEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

/**
 * Sends the PIN to the phone as a PinUpdateEvent; the phone's WearEventCommunicator
 * authenticates the vehicle with it.
 */
public final class PinEntryPresenterImpl extends AttachLoggingPresenter<PinEntryView> implements PinEntryPresenter {

    private final VehicleEventListener eventBus;

    public PinEntryPresenterImpl(VehicleEventListener eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * The phone's event class is built from a parcel, the way the watch link delivers it.
     */
    @Override
    public void submitPin(String pin) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(pin);
        parcel.setDataPosition(0);
        eventBus.onEvent(PinUpdateEvent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
