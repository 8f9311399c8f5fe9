/*
 * Builds push payloads in the shape the push runtime's intent carries and runs
 * NotificationsService on them, waiting until it stops itself. In that shape, a JSON string under
 * json_payload has custom, which holds an id under "i" and the additional data under "a". The
 * effects are checked three ways. PushListener catches the bus events, AppEventManager holds the
 * vehicle status and pending operations, and showMessages collects the notifications from the
 * MessageDisplayService starts. Most tests first send a real door-lock request, so a pending
 * operation with a server transaction id exists for the push to match.
 */
package com.vw.herbie.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.AppTest;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.data.api.operations.VehicleOperationMetadata;
import com.vw.herbie.shared.data.events.PushNotificationEvent;
import com.vw.herbie.ui.launch.LaunchActivity;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Vehicle;

/** A push arrives as OneSignal hands it to NotificationsService, and its message is shown. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsServiceTest extends AppTest {

    /** What the app posts for pushes. */
    public static class PushListener {
        /**
         * Holds the notification id of each PushNotificationEvent, in arrival order.
         */
        public final List<Integer> codes = new CopyOnWriteArrayList<>();
        /**
         * Volatile because the bus writes it and the test reads it; sticky = true also delivers a
         * VehicleOptionsEvent already posted when register runs.
         */
        public volatile VehicleOptionsEvent options;

        @Subscribe
        public void onEvent(PushNotificationEvent event) {
            codes.add(event.getNotificationId());
        }

        @Subscribe(sticky = true)
        public void onEvent(VehicleOptionsEvent event) {
            options = event;
        }
    }

    private final PushListener listener = new PushListener();
    private AppEventManager events;

    @Before
    public void logIn() {
        events = AppEventManager.getInstance();
        // Registered before login so nothing the login posts is missed.
        events.register(listener);
        logInWithVehicle("demo@example.com", "Passw0rd!", "v1001", "1234");
    }

    @Test
    public void lockCompletedPushPublishesStatusCompletesOperationAndShowsMessage() throws Exception {
        String transactionId = lockDoors();
        Vehicle car = server.state().vehicle("v1001");

        // The vehicle id and transaction id match the logged-in vehicle and its pending lock, and
        // the status carries the server's current values.
        receive("Connected Car", "Your doors are locked.", vehiclePush("v1001", transactionId, car.statusJson(), 47910100));

        assertEquals(1, listener.codes.size());
        // The push's code becomes the event's notification id.
        assertEquals(47910100, (int) listener.codes.get(0));
        // Mileage equal to the server's shows that the status in the push became the app's status.
        assertEquals(Long.valueOf(car.mileage), events.getVehicleStatus().getStatus().getCurrentMileage());
        // The matching transaction id removed the pending operation.
        assertTrue(events.getOperations().isEmpty());
        Notification shown = showMessages().get(0);
        assertEquals("Connected Car", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your doors are locked.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void settingsPushLoadsOptionsFromServerAndCompletesOperation() throws Exception {
        String transactionId = lockDoors();
        // Changed after the lock and absent from the push, which has no status, so 63 can only
        // come from a fetch to the server.
        server.state().vehicle("v1001").speedThreshold = 63;
        JsonObject push = vehiclePush("v1001", transactionId, null, 47910120);
        // This flag is what makes the service load the options.
        push.getAsJsonObject("data").addProperty("fresh_vehicle_settings_available", true);

        receive("Connected Car", "Settings saved.", push);

        assertNotNull(listener.options);
        assertEquals(63, listener.options.getOptions().getSpeedAlertOptions().getThreshold());
        assertTrue(events.getOperations().isEmpty());
    }

    @Test
    public void pushForAnotherVehicleOnlyShowsItsMessage() throws Exception {
        String transactionId = lockDoors();

        receive("Family SUV", "Your SUV is locked.", vehiclePush("v1002", "T-other", server.state().vehicle("v1002").statusJson(), 47910100));

        // No status was stored from a push for another vehicle.
        assertNull(events.getVehicleStatus());
        // The pending lock survives, since the push's transaction id is unrelated.
        assertEquals(transactionId, events.getOperations().get(0).getMetadata().getTransactionId());
        assertEquals("Family SUV", showMessages().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void malformedOrInvalidPayloadsAreDroppedWithoutCrash() throws Exception {
        // data is a string instead of an object.
        receive("Connected Car", "Broken", json("{vehicle_id:'v1001', data:'not an object'}"));
        // An empty vehicle id, and no title or alert.
        receive(null, null, vehiclePush("", "T-1", null, 47910100));

        assertTrue(listener.codes.isEmpty());
        // No service was started either, so no message will be shown.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void spotAngelsMessageOpensLaunchActivityWithItsOptionAndWalkingDirections() throws Exception {
        // Expiry one hour after now, in milliseconds.
        JsonObject push = json("{type:'SPOT_ANGELS', expire_timestamp:" + (System.currentTimeMillis() + 3_600_000L)
                + ", location:{latitude:38.88, longitude:-77.1}, messaging:{title:'Parking', body:'Your meter runs out in 10 minutes.'}}");

        receive("Spot Angels", "Parking reminder", push);

        Notification shown = showMessages().get(0);
        // The notification's content intent opens LaunchActivity with the Spot Angels view option.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("SPOT_ANGEL_VIEW_OPTION", open.getStringExtra("option"));
        assertEquals("Walking directions", shown.actions[0].title.toString());
        // The first action's intent carries the pushed location in its data URI.
        assertTrue(shadowOf(shown.actions[0].actionIntent).getSavedIntent().getData().toString().contains("38.88"));
    }

    // ---- helpers ----

    /** Locks the doors as the remote tab does, and returns the pending operation's transaction id. */
    private String lockDoors() {
        // An empty callback: the test ignores the answer and reads the operation the app tracks in
        // AppEventManager.
        VehicleAuthenticatedApi.getSharedInstance().lockDoors(new BaseCallback<VehicleOperationMetadata>(events) { });
        // The operation can be listed before its metadata is set, so both conditions are checked
        // before reading the transaction id.
        waitFor("the lock operation", () -> !events.getOperations().isEmpty()
                && events.getOperations().get(0).getMetadata() != null);
        return events.getOperations().get(0).getMetadata().getTransactionId();
    }

    private static JsonObject vehiclePush(String vehicleId, String transactionId, JsonObject status, int code) {
        // %2$s and %3$d repeat the transaction id and code inside debug_info; ("v1001", "T-1",
        // null, 47910100) gives both places T-1 and 47910100.
        JsonObject push = json(String.format("{vehicle_id:'%s', data:{transaction_id:'%s', transactions:[{status_message:'Success',"
                + " code:%d, debug_info:{transaction_id:'%2$s', command_name:'lock', status_message:'Success', code:%3$d}}]}}",
                vehicleId, transactionId, code));
        // Tests pass null to model a push without a vehicle status.
        if (status != null) {
            push.getAsJsonObject("data").add("vehicle_status", status);
        }
        return push;
    }

    private static JsonObject json(String text) {
        // Gson's parser is lenient, so the unquoted keys and single quotes used in these strings
        // parse.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Hands the push to NotificationsService as the OneSignal runtime does, and waits for it to finish. */
    private static void receive(String title, String alert, JsonObject additionalData) throws Exception {
        // Round-trips through text to turn the Gson object into org.json; a random id under "i"
        // gives each push a distinct id.
        JSONObject custom = new JSONObject()
                .put("i", UUID.randomUUID().toString())
                .put("a", new JSONObject(additionalData.toString()));
        // custom is stored as a JSON string, not as a nested object.
        JSONObject payload = new JSONObject().put("custom", custom.toString());
        // A null title leaves out both title and alert, as the malformed-payload test needs.
        if (title != null) {
            payload.put("title", title).put("alert", alert);
        }
        Intent intent = new Intent().putExtra("json_payload", payload.toString());
        // A new service per push, started once with start id 1.
        ServiceController<NotificationsService> controller =
                Robolectric.buildService(NotificationsService.class, intent).create().startCommand(0, 1);
        // The service may finish off the test thread, so completion is judged by its own stopSelf.
        waitFor("the push to be processed", () -> shadowOf(controller.get()).isStoppedBySelf());
    }

    /** Runs MessageDisplayService for each start the app asked for, and returns the notifications it posted. */
    private static List<Notification> showMessages() {
        // Drains every queued service start; each must be MessageDisplayService or the assertion
        // fails.
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            assertEquals(MessageDisplayService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(MessageDisplayService.class, started).create().startCommand(0, 1);
        }
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting can lag behind the start, so it waits for a notification and then returns all
        // posted so far.
        waitFor("a notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications();
    }
}
