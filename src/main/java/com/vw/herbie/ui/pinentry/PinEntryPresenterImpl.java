/*
 * Registers on the vehicle event bus only while a keypad view is attached. A typed PIN leaves as
 * an event the phone handles. The phone's replies, an auth event or a wake event, drive the view
 * through the two subscribers.
 */
package com.vw.herbie.ui.pinentry;

import android.os.Parcel;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.DeviceWakeEvent;
import com.vw.herbie.shared.data.events.PinUpdateEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

/**
 * Sends the PIN to the phone as a PinUpdateEvent; the phone's WearEventCommunicator
 * authenticates the vehicle with it. The keypad closes when the phone reports a valid vehicle
 * session, and is cleared when the phone refuses the PIN, which it answers by waking the watch.
 */
public final class PinEntryPresenterImpl extends AttachLoggingPresenter<PinEntryView> implements PinEntryPresenter {

    private final VehicleEventListener eventBus;

    public PinEntryPresenterImpl(VehicleEventListener eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(PinEntryView view) {
        super.attachView(view);
        // Registration follows attach, and unregistration precedes detach, so the subscribers,
        // which call getView() unchecked, only run while a view exists.
        eventBus.register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        eventBus.unregister(this);
        super.detachView(retainInstance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthEvent event) {
        // A session that is not fully valid at this moment leaves the keypad open.
        if (event.isFullyValidAt(OffsetDateTime.now())) {
            getView().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceWakeEvent event) {
        getView().clearPin();
    }

    /**
     * The phone's event class is built from a parcel, the way the watch link delivers it.
     */
    @Override
    public void submitPin(String pin) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(pin);
        // Rewinds to the start so createFromParcel reads back the string just written.
        parcel.setDataPosition(0);
        eventBus.onEvent(PinUpdateEvent.CREATOR.createFromParcel(parcel));
        // Returned to the pool only after the event has been built from it.
        parcel.recycle();
    }
}
