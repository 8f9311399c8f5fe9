/*
 * Stand-in for BusWear's pl.tajchert.buswear.wear.EventCatcher (com.github.tajchert:BusWear), the
 * service that receives the other device's events over the Wearable data layer and posts them on
 * the local bus. BusWear is published only on JitPack, which is not served here, and the data-layer
 * link is a device link that is not rebuilt. So this is a plain android.app.Service, and a message
 * from the watch arrives as the intent that starts it (createMessageIntent): as in BusWear, the
 * message path names the event's class, the data is the event written to a Parcel, and the event
 * is rebuilt through its CREATOR and posted on this device's bus (postLocal).
 * WearEventCommunicator extends it and registers itself on the bus through AppEventManager;
 * pl.tajchert.buswear.EventBus keeps such receivers off the events this device sends to the watch,
 * as a real link would, so a message from the watch reaches them through this service (the watch
 * program, when it runs in this same process, hands its events to the bus locally instead).
 */
package pl.tajchert.buswear.wear;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import pl.tajchert.buswear.EventBus;

public class EventCatcher extends Service {

    /** BusWear's message path for an event: this prefix and the event's class name. */
    public static final String MESSAGE_PATH = "pl.tajchert.buswear.event.";

    private static final String EXTRA_PATH = "pl.tajchert.buswear.path";
    private static final String EXTRA_DATA = "pl.tajchert.buswear.data";

    /** The message the other device sends for an event, as the intent that starts the receiver. */
    public static Intent createMessageIntent(Context context, Class<? extends EventCatcher> receiver, Parcelable event) {
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        byte[] data = parcel.marshall();
        parcel.recycle();
        return new Intent(context, receiver)
                .putExtra(EXTRA_PATH, MESSAGE_PATH + event.getClass().getName())
                .putExtra(EXTRA_DATA, data);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_PATH)) {
            onMessageReceived(intent.getStringExtra(EXTRA_PATH), intent.getByteArrayExtra(EXTRA_DATA));
        }
        return START_NOT_STICKY;
    }

    private void onMessageReceived(String path, byte[] data) {
        if (!path.startsWith(MESSAGE_PATH)) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            Class<?> type = Class.forName(path.substring(MESSAGE_PATH.length()));
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            EventBus.getDefault(this).postLocal(creator.createFromParcel(parcel));
        } catch (ReflectiveOperationException e) {
            android.util.Log.d("BusWearTag", "syncEvent, cannot unparse event: " + e.getMessage());
        } finally {
            parcel.recycle();
        }
    }

    /** Not a bound service here: messages arrive through onStartCommand. */
    @Override
    public IBinder onBind(Intent intent) {
        // A null binder makes every bind request fail, whereas BusWear's receiver extends
        // WearableListenerService, which returns a binder that Google Play services uses to
        // deliver data-layer messages.
        return null;
    }
}
