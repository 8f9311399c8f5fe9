/*
 * Stand-in for BusWear's pl.tajchert.buswear.EventBus (com.github.tajchert:BusWear, the event bus
 * shared between the phone and the watch). BusWear is published only on JitPack, which is not
 * served here, so this replacement is compiled with the app. It has only the members the app calls
 * (AppEventManager, plus unregister for the subscribers that AppEventManager hands on).
 *
 * Local delivery is done by greenrobot's EventBus.getDefault(): posting, sticky events and
 * subscriber registration are all real. The remote half of BusWear is a Wearable data-layer link
 * to another device, which is not rebuilt: in this process the watch's side listens on that same
 * greenrobot bus, so a remote post is delivered there as well, and the sticky events of the two
 * sides are one store.
 *
 * One distinction is kept: subscribers that are EventCatcher services stand for the phone's
 * receiver of the watch's messages. In BusWear a message the phone sends to the watch never comes
 * back to the phone's own receiver, so those subscribers are kept on a bus of their own that gets
 * local posts only; the watch's messages reach them as in BusWear, through the EventCatcher service
 * that receives them and posts them locally. Without this, a remote post that the receiver reacts to (AppEventManager's
 * wakeDevice() posts a DeviceWakeEvent to the watch; WearEventCommunicator answers a WAKE event by
 * calling wakeDevice()) would loop forever.
 */
package pl.tajchert.buswear;

import android.content.Context;

import pl.tajchert.buswear.wear.EventCatcher;

public class EventBus {

    private static EventBus defaultInstance;

    /** The bus both sides share: local subscribers and the watch's subscribers. */
    private final org.greenrobot.eventbus.EventBus sharedBus;

    /** The phone's receivers of watch messages (EventCatcher subscribers): local posts only. */
    private final org.greenrobot.eventbus.EventBus catcherBus;

    private EventBus(org.greenrobot.eventbus.EventBus sharedBus) {
        this.sharedBus = sharedBus;
        // Most events have no EventCatcher subscriber, so this bus stays quiet about that.
        this.catcherBus = org.greenrobot.eventbus.EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .build();
    }

    /**
     * The process-wide bus. The context would be used to reach the watch over the data layer,
     * which is not rebuilt here, so it is not needed.
     */
    public static EventBus getDefault(Context context) {
        synchronized (EventBus.class) {
            if (defaultInstance == null) {
                defaultInstance = new EventBus(org.greenrobot.eventbus.EventBus.getDefault());
            }
            return defaultInstance;
        }
    }

    private org.greenrobot.eventbus.EventBus busFor(Object subscriber) {
        return subscriber instanceof EventCatcher ? catcherBus : sharedBus;
    }

    // ----- subscribers -----

    public void register(Object subscriber) {
        busFor(subscriber).register(subscriber);
    }

    public void unregister(Object subscriber) {
        busFor(subscriber).unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return busFor(subscriber).isRegistered(subscriber);
    }

    // ----- plain events -----

    /** To this device and the watch: one delivery on the shared bus reaches both. */
    public void post(Object event) {
        postLocal(event);
    }

    /** To this device's subscribers only. */
    public void postLocal(Object event) {
        sharedBus.post(event);
        catcherBus.post(event);
    }

    /** To the watch: its subscribers are on the shared bus; this device's receivers do not get it. */
    public void postRemote(Object event) {
        sharedBus.post(event);
    }

    // ----- sticky events -----

    /** Kept as the latest event of its type on this device and the watch, and delivered. */
    public void postSticky(Object event) {
        postStickyLocal(event);
    }

    public void postStickyLocal(Object event) {
        sharedBus.postSticky(event);
        catcherBus.postSticky(event);
    }

    public void postStickyRemote(Object event) {
        sharedBus.postSticky(event);
    }

    /** The latest sticky event of the type, or null if there is none. */
    public <T> T getStickyEventLocal(Class<T> eventType) {
        return sharedBus.getStickyEvent(eventType);
    }

    /**
     * Removes the sticky event of the type on this device and the watch, returning the one removed
     * (or null).
     */
    public <T> T removeStickyEvent(Class<T> eventType) {
        return removeEverywhere(eventType);
    }

    /** The two sides share one sticky store here, so this removes the watch's copy as well. */
    public <T> T removeStickyEventLocal(Class<T> eventType) {
        return removeEverywhere(eventType);
    }

    /** The two sides share one sticky store here, so this removes this device's copy as well. */
    public <T> T removeStickyEventRemote(Class<T> eventType) {
        return removeEverywhere(eventType);
    }

    private <T> T removeEverywhere(Class<T> eventType) {
        T removed = sharedBus.removeStickyEvent(eventType);
        T removedFromCatchers = catcherBus.removeStickyEvent(eventType);
        return removed != null ? removed : removedFromCatchers;
    }
}
