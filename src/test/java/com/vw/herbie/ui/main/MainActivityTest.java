/*
 * Logs in with one of the server's vehicles, launches MainActivity and drives its tabs, menu and
 * dialogs. It checks the screen's visible texts and the server's vehicle fields that each command
 * changes. Every open and tab change ends in awaitStatus. Taps are real touch events sent to the
 * root view, so a view reacts only if hit-testing reaches it. The timeout test ages the pending
 * operations and runs VehicleOperationTimeoutCheckService, then runs the MessageDisplayService it
 * starts to read the notification.
 */
package com.vw.herbie.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.AppTest;
import com.vw.herbie.services.MessageDisplayService;
import com.vw.herbie.shared.data.api.operations.VehicleOperation;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.OperationsEvent;
import com.vw.herbie.services.VehicleOperationTimeoutCheckService;
import com.vw.herbie.ui.loginflow.LoginFlowActivity;
import com.vw.herbie.ui.pushnotificationsflow.PushNotificationsFlowActivity;
import com.vw.herbie.ui.vehicleauthflow.VehicleAuthFlowActivity;
import com.vw.herbie.ui.vehicleoptionsflow.VehicleOptionsFlowActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.State;
import server.Vehicle;

/** The main screen's tabs, opened as vehicle auth opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Logs in, launches and waits for the first status; calling it again in one test logs in anew
     * and launches another MainActivity.
     */
    private MainActivity open(String vehicleId, String pin) throws Exception {
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, vehicleId, pin);
        MainActivity main = launch(MainActivity.createIntent(app()));
        awaitStatus();
        return main;
    }

    private static List<String> tabTitles(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Titles are read from each tab's custom view, not from the tab's own text.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        return titles;
    }

    /**
     * Waits for the status fetch that showing a tab starts: a status arriving later would reset
     * what the user has set on the tab.
     */
    private static void awaitStatus() {
        AppEventManager events = AppEventManager.getInstance();
        waitFor("the vehicle's status", () -> {
            OperationsEvent operations = EventBus.getDefault().getStickyEvent(OperationsEvent.class);
            // Ready when a status exists and no cached-status fetch is still running for the
            // current vehicle.
            return events.getVehicleStatus() != null && !operations.isTypeRunning(events.getAuthEvent().getVehicleId(),
                    VehicleOperationType.FETCH_CACHED_VEHICLE_STATUS);
        });
    }

    private static void selectTab(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        awaitStatus();
    }

    /** Taps another tab and back, as a user does to see the latest status. */
    private static void reselect(MainActivity main, int tab) {
        // The other tab is 1 for tab 0 and 0 otherwise; reselect(main, 1) selects 0, then 1, each
        // time awaiting the status.
        selectTab(main, tab == 0 ? 1 : 0);
        selectTab(main, tab);
    }

    /** A finger's tap at the middle of the view, handed to whichever child takes it. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates; a view at (100, 400) sized 200 by 80 gives (200, 440).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Down and then up 50 ms later at the same point, from the root, so the hierarchy decides
        // which view takes them.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The idle runs the click the up event posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForText(MainActivity main, String text) {
        waitFor("'" + text + "' on screen", () -> visibleTexts(main).contains(text));
    }

    @Test
    public void theTabsFollowTheVehicleFeatures() throws Exception {
        MainActivity electric = open(State.EV_ID, State.EV_PIN);
        // The electric vehicle gets Battery and Climate tabs.
        assertEquals(Arrays.asList("Remote", "Battery", "Climate", "Health", "Navigate"), tabTitles(electric));
        // Mileage is shown with a thousands separator and its unit.
        waitForText(electric, "12,480 mi");

        // A second open logs in with the combustion vehicle and launches a new screen.
        MainActivity combustion = open(State.ICE_ID, State.ICE_PIN);
        assertEquals(Arrays.asList("Remote", "Fuel", "Health", "Navigate"), tabTitles(combustion));
        selectTab(combustion, 1);
        waitForText(combustion, "41% fuel");
        // The Fuel tab also shows the text 187.
        assertTrue(visibleTexts(combustion).contains("187"));
    }

    @Test
    public void theFirstVisitShowsTheSafetyWarningThenWhatsNewOnce() throws Exception {
        open(State.EV_ID, State.EV_PIN);
        AlertDialog safety = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first visit for this vehicle shows the safety warning.
        assertEquals("Do not use the app while driving.", ((TextView) safety.findViewById(android.R.id.message)).getText().toString());

        tap(safety.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog whatsNew = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This version has new features.", ((TextView) whatsNew.findViewById(android.R.id.message)).getText().toString());
        tap(whatsNew.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting what's new starts the push notifications flow.
        assertEquals(PushNotificationsFlowActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // The same vehicle again: no safety warning.
        ShadowDialog.reset();
        open(State.EV_ID, State.EV_PIN);
        // The second open shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theMenuOpensVehicleOptionsAndTheVehicleList() throws Exception {
        MainActivity main = open(State.EV_ID, State.EV_PIN);

        shadowOf(main).clickMenuItem(R.id.menu_item_vehicle_options);
        // The options item starts VehicleOptionsFlowActivity.
        assertEquals(VehicleOptionsFlowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.menu_item_vehicles);
        // Vehicle auth on top, the login flow under it.
        assertEquals(VehicleAuthFlowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginFlowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlockFromTheRemoteTabUnlocksTheDoors() throws Exception {
        MainActivity main = open(State.EV_ID, State.EV_PIN);
        // The doors start locked on the server.
        waitForText(main, "Doors locked");

        tap(main.findViewById(R.id.image_unlock));

        // The unlock reached the server before the screen is checked.
        waitFor("the doors unlocked on the server", () -> !server.state().vehicle(State.EV_ID).locked);
        // While the command is pending, the remote tab shows the progress text.
        waitForText(main, "Unlocking doors…");
        // The new state appears only after a fresh status, fetched on reselect.
        reselect(main, 0);
        waitForText(main, "Doors unlocked");
    }

    @Test
    public void climateStartsAtTheChosenTemperature() throws Exception {
        Vehicle car = server.state().vehicle(State.EV_ID);
        // The server's temperature before any taps, used as the baseline.
        int start = car.targetTemperature;
        MainActivity main = open(State.EV_ID, State.EV_PIN);
        selectTab(main, 2);
        waitForText(main, start + "°");

        tap(main.findViewById(R.id.button_temperature_increase));
        tap(main.findViewById(R.id.button_temperature_increase));
        tap(main.findViewById(R.id.switch_climate));

        waitFor("climate on at the server", () -> car.climateOn);
        // Two increases add two degrees; a start of 70 must reach the server as 72.
        assertEquals(start + 2, car.targetTemperature);
        waitForText(main, "Starting climate control…");
    }

    @Test
    public void climateOnALowUnpluggedBatteryShowsTheDialogInstead() throws Exception {
        Vehicle car = server.state().vehicle(State.EV_ID);
        car.batteryPercent = 15;
        // Set before opening, so the first status carries the low, unplugged battery.
        car.chargePlug = "UNPLUGGED";
        MainActivity main = open(State.EV_ID, State.EV_PIN);
        selectTab(main, 2);
        waitForText(main, "Unplugged");

        tap(main.findViewById(R.id.switch_climate));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Switching climate on shows the low-battery dialog, the message this test expects.
        assertEquals(main.getString(R.string.dialog_message_low_battery_climate_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void startChargingShowsTheBatteryCharging() throws Exception {
        MainActivity main = open(State.EV_ID, State.EV_PIN);
        selectTab(main, 1);
        waitForText(main, "Plugged in");

        tap(main.findViewById(R.id.switch_charge));

        // Starting the charge sets the server's plug state to CHARGING.
        waitFor("charging at the server", () -> "CHARGING".equals(server.state().vehicle(State.EV_ID).chargePlug));
        waitForText(main, "Starting charge…");
        reselect(main, 1);
        // After a reselect the status shows the time until full.
        waitFor("the charging status", () -> visibleTexts(main).stream().anyMatch(t -> t.startsWith("Charging, full in")));
    }

    @Test
    public void aCommandWithNoAnswerTimesOut() throws Exception {
        // Null until created, so the finally block destroys only a service that exists.
        ServiceController<VehicleOperationTimeoutCheckService> checks = null;
        try {
            MainActivity main = open(State.EV_ID, State.EV_PIN);
            tap(main.findViewById(R.id.image_unlock));
            waitForText(main, "Unlocking doors…");

            // Bound by every screen while it is shown: its checks run every 10 s.
            waitFor("the server's answer", () -> !AppEventManager.getInstance().getOperations().isEmpty());
            // No push completes it; three minutes pass.
            for (VehicleOperation sent : AppEventManager.getInstance().getOperations()) {
                // Four minutes back makes each operation old enough to time out without waiting.
                sent.getMetadata().setTimestamp(sent.getMetadata().getTimestamp().minusMinutes(4));
            }
            // Creating the service lets its checks run; the waits below give them time.
            checks = Robolectric.buildService(VehicleOperationTimeoutCheckService.class).create();
            // A one-element array lets the lambda store the intent it finds, since captured locals
            // must be effectively final.
            final Intent[] display = new Intent[1];
            // Each poll pops one started service; others are dropped until a MessageDisplayService
            // start appears.
            waitFor("the timeout message", () -> (display[0] = shadowOf(app()).getNextStartedService()) != null
                    && MessageDisplayService.class.getName().equals(display[0].getComponent().getClassName()));
            Robolectric.buildService(MessageDisplayService.class, display[0]).create().startCommand(0, 1);

            NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            waitFor("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("Request timed out", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Unlock doors timed out. Please try again.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The timed-out operation's progress text has left the screen.
            assertFalse(visibleTexts(main).contains("Unlocking doors…"));
        } finally {
            if (checks != null) {
                // Destroying the service stops its checks so they do not run on after the test.
                checks.destroy();
            }
        }
    }
}
