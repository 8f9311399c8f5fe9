/*
 * Sends events into WearEventCommunicator as the wear data layer delivers them, wrapped in an
 * intent that starts the service. It then watches the app's event bus for what the phone sends
 * back, through the Watch subscriber. logIn registers that subscriber before logging in with
 * vehicle v1001, so each test starts with that vehicle selected. fromWatch creates the service on
 * the first message and reuses it; each message, the first included, is a startCommand with a
 * rising start id.
 */
package com.vw.herbie.data.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.AppTest;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.DeviceWakeEvent;
import com.vw.herbie.shared.data.events.WearCommandRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.tajchert.buswear.wear.EventCatcher;

/** The watch's events reach the phone's WearEventCommunicator, which acts on them. */
@RunWith(RobolectricTestRunner.class)
public class WearEventCommunicatorTest extends AppTest {

    /** The watch's side of the bus: what the phone sends back to it. */
    public static class Watch {
        /**
         * Lists that accept adds from bus delivery and reads from the test without extra locking.
         */
        public final List<DeviceWakeEvent> wakes = new CopyOnWriteArrayList<>();
        public final List<AuthEvent> auths = new CopyOnWriteArrayList<>();

        /**
         * Two onEvent overloads; the bus picks the subscriber method by parameter type, so each
         * event type lands in its own list.
         */
        @Subscribe
        public void onEvent(DeviceWakeEvent event) {
            wakes.add(event);
        }

        @Subscribe
        public void onEvent(AuthEvent event) {
            auths.add(event);
        }
    }

    private final Watch watch = new Watch();
    /**
     * Null until the first fromWatch call builds the service.
     */
    private ServiceController<WearEventCommunicator> catcher;
    /**
     * Pre-incremented per message, so start ids run 1, 2, 3 and so on.
     */
    private int messages;
    private AppEventManager events;

    @Before
    public void logIn() {
        events = AppEventManager.getInstance();
        // Registered before logging in, so AuthEvents posted during login reach the watch; the
        // second test clears them for that reason.
        events.register(watch);
        logInWithVehicle("demo@example.com", "Passw0rd!", "v1001", "1234");
    }

    @Test
    public void aCommandForAnotherVehicleIsNotSentAndWakesTheWatchOnce() {
        fromWatch(command(VehicleOperationType.UNLOCK_DOORS, "v1002"));
        // Exactly one wake reaches the watch for the rejected command.
        assertEquals(1, watch.wakes.size());
        assertNull(server.state().lastRequestBody("PUT", "vehicles/v1001/status/exterior/doors"));
        // Neither vehicle's doors endpoint got a PUT, so the command was dropped, not sent to the
        // selected vehicle instead.
        assertNull(server.state().lastRequestBody("PUT", "vehicles/v1002/status/exterior/doors"));
    }

    @Test
    public void wakeRequestFromWatchIsAnsweredAwakeWithTheLoginState() {
        // Drops the AuthEvents left by login in @Before, so get(0) below is the one answering the
        // wake.
        watch.auths.clear();
        // The watch's wake request, as WearApplication sends it on start; the bus hands it back to the watch too.
        fromWatch(new DeviceWakeEvent());
        // The list also holds the watch's own request, so any awake event counts rather than one
        // at a fixed index.
        assertTrue(watch.wakes.stream().anyMatch(WearEventCommunicatorTest::isAwake));
        assertEquals("v1001", watch.auths.get(0).getVehicleId());
    }

    /** The answer's awake flag, read as the watch link carries it. */
    private static boolean isAwake(DeviceWakeEvent event) {
        // Writes the event into a Parcel, rewinds to position 0 because writing leaves it at the
        // end, and takes the first byte as the flag; non-zero means awake.
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel.readByte() != 0;
    }

    // ---- the watch's messages, written as the watch writes them ----

    private static WearCommandRequestEvent command(VehicleOperationType type, String vehicleId) {
        // Fields are written in the order createFromParcel reads them, an int ordinal then the
        // vehicle id; swapping them, or a change in enum order, would yield a different command.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(type.ordinal());
        parcel.writeString(vehicleId);
        parcel.setDataPosition(0);
        return WearCommandRequestEvent.CREATOR.createFromParcel(parcel);
    }

    /** The message arrives as the data layer delivers it: it starts the manifest's EventCatcher service. */
    private void fromWatch(Parcelable event) {
        // Wraps the event in the intent that starts WearEventCommunicator.
        android.content.Intent message = EventCatcher.createMessageIntent(app(), WearEventCommunicator.class, event);
        if (catcher == null) {
            // create() runs onCreate only once per test; later messages reuse this controller.
            catcher = Robolectric.buildService(WearEventCommunicator.class, message).create();
        }
        // withIntent swaps in the new message before each start, so a reused controller still
        // delivers the current event.
        catcher.withIntent(message).startCommand(0, ++messages);
    }
}
