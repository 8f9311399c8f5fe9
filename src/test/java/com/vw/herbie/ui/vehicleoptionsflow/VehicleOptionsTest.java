/*
 * Robolectric tests that drive the vehicle options screen against the test server's state. Each
 * test sets fields on the EV's server-side Vehicle, logs in and opens the screen from
 * MainActivity's menu through openOptions, then acts on its views. It ends either by waiting until
 * that same Vehicle object shows the change or by asserting on what the screen shows. Changes made
 * before openOptions are what the screen loads; a change made after it, like the removed timer, is
 * only met by the next request. openOptions must run first, because tap, save and setMethod all
 * look views up in the activity it stores.
 */
package com.vw.herbie.ui.vehicleoptionsflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppTest;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.ui.main.MainActivity;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary.BoundaryAlertSelectionActivity;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.valet.ValetAlertOptionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import server.State;
import server.Vehicle;

@RunWith(RobolectricTestRunner.class)
public class VehicleOptionsTest extends AppTest {

    /**
     * Set by openOptions and null until then; every helper finds its views through it.
     */
    private VehicleOptionsFlowActivity options;

    /**
     * Each call reads the EV's record from the server's current state. Tests set its fields
     * directly to choose what the screen will load, and read them to see what a save changed.
     */
    private static Vehicle vehicle() {
        return server.state().vehicle(State.EV_ID);
    }

    /** Logs in, opens the options from MainActivity's menu and waits for the server's settings. */
    private void openOptions() throws Exception {
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);
        MainActivity main = launch(MainActivity.createIntent(app()));
        shadowOf(main).clickMenuItem(R.id.menu_item_vehicle_options);
        options = launch(waitForStartedIntent(main));
        final TextView value = options.findViewById(R.id.label_max_charging_current_value);
        String unavailable = options.getString(R.string.label_vehicle_option_data_unavailable);
        // The settings count as loaded only when the label holds text other than the
        // data-unavailable string. An empty label or that fallback text keeps the wait going.
        waitFor("the vehicle's settings", () -> value.getText().length() > 0 && !unavailable.contentEquals(value.getText()));
    }

    /** Opens the curfew alert, off on the server, and switches it on. */
    private void openCurfewAlertSwitchedOn() throws Exception {
        // Off at the start, so the switch tap at the end of this helper turns the alert on, not
        // off.
        vehicle().curfewEnabled = false;
        openOptions();
        tap(R.id.row_curfew_alert);
        tap(R.id.row_alert_enabling_switch);
    }

    private void tap(int id) {
        View view = options.findViewById(id);
        view.performClick();
        waitFor("the tap to be handled", () -> true);
    }

    private void save() {
        Toolbar toolbar = options.findViewById(R.id.toolbar);
        // The save item can be missing or hidden until the screen has updated the toolbar menu, so
        // both are checked before it is clicked.
        waitFor("the save action", () -> toolbar.getMenu().findItem(R.id.menu_item_save_alert) != null
                && toolbar.getMenu().findItem(R.id.menu_item_save_alert).isVisible());
        // The click goes to the item's action view rather than through the menu, so the item must
        // have one; a null action view would throw here.
        toolbar.getMenu().findItem(R.id.menu_item_save_alert).getActionView().performClick();
    }

    @Test
    public void overviewShowsTheServersSettings() throws Exception {
        // The server holds a bare number; the overview is expected to show it with its unit, as
        // "13 A".
        vehicle().maxChargeCurrent = "13";
        vehicle().curfewEnabled = true;
        openOptions();

        List<String> texts = visibleTexts(options);
        assertTrue(texts.toString(), texts.contains("13 A"));
        assertTrue(texts.contains("Off while curfew alert is on"));
        assertTrue(texts.containsAll(Arrays.asList("Departure timer 2", "Weekend", "Every Sat Sun")));
    }

    @Test
    public void changingTheMaxChargeCurrentReachesTheServer() throws Exception {
        // Starts from "max", so picking the first choice is a real change.
        vehicle().maxChargeCurrent = "max";
        openOptions();

        tap(R.id.row_max_charging_current);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The server is then expected to hold "5", so the dialog's item 0 is the 5 A choice.
        dialog.getListView().setItemChecked(0, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor("5 A on the server", () -> "5".equals(vehicle().maxChargeCurrent));
    }

    @Test
    public void disablingDepartureTimer2ReachesTheServer() throws Exception {
        // The wait below reads this same object, so the server must change the timer in place for
        // the test to pass.
        Vehicle.DepartureTimer timer2 = vehicle().departureTimers.get(1);
        timer2.enabled = true;
        openOptions();

        ViewGroup rows = options.findViewById(R.id.container_departure_timer_rows);
        // Child 1 is taken as timer 2, matching index 1 above.
        rows.getChildAt(1).performClick();

        waitFor("timer 2 off on the server", () -> !timer2.enabled);
        // Timer 1 must still be on, so the request touched only the tapped timer.
        assertTrue(vehicle().departureTimers.get(0).enabled);
    }

    @Test
    public void aTimerChangeTheServerRefusesShowsItsError() throws Exception {
        openOptions();
        // The server loses timer 3 after the screen has shown it.
        vehicle().departureTimers.remove(2);
        ViewGroup rows = options.findViewById(R.id.container_departure_timer_rows);
        // Row 2 still shows timer 3, but the server no longer has it, so this change is refused as
        // not found.
        rows.getChildAt(2).performClick();

        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message is the server's text, a blank line, then debug info with the error type and
        // the server's error code.
        assertEquals("No departure timer 3\n\nDebug Info:\nError type: API.\nPrimary error code: " + State.ERR_NOT_FOUND,
                message.getText().toString());
    }

    @Test
    public void enablingABoundaryAlertFromItsSelectionScreenReachesTheServer() throws Exception {
        // All boundaries start off, so any one found on afterwards was switched on by this test.
        for (Vehicle.Boundary boundary : vehicle().boundaries) {
            boundary.enabled = false;
        }
        openOptions();
        tap(R.id.row_boundary_alert);
        tap(R.id.row_enabled_alert);

        // Robolectric records the started activity instead of running it, so the test launches the
        // selection itself and later hands its result back.
        Intent request = waitForStartedIntent(options);
        BoundaryAlertSelectionActivity selection = launch(request);
        ListView list = selection.findViewById(R.id.list_view_boundary_alert);
        // Position 1 is the second boundary, the one checked on the server below.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Picking an item must close the selection screen; only then is its result meant to be
        // delivered.
        assertTrue(selection.isFinishing());
        // Delivers the selection's result code and data to the options activity, as the framework
        // would once the selection closes.
        shadowOf(options).receiveResult(request, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());

        save();
        Vehicle.Boundary second = vehicle().boundaries.get(1);
        waitFor("the boundary alert on on the server", () -> second.enabled);
        // The first boundary stays off, so only the chosen one was enabled.
        assertFalse(vehicle().boundaries.get(0).enabled);
    }

    @Test
    public void curfewAlertWithOneEmailAndOnePhoneReachesTheServer() throws Exception {
        openCurfewAlertSwitchedOn();

        setMethod(R.id.container_email_rows, "parent@example.com");
        setMethod(R.id.container_phone_rows, "(703) 555-0199");
        save();

        waitFor("the curfew alert on the server", () -> vehicle().curfewEnabled);
        // Checks the body of the last PUT to the curfew path, so the contacts are verified as they
        // were sent.
        String body = server.state().lastRequestBody("PUT", "vehicles/" + State.EV_ID + "/settings/alerts/curfew");
        assertTrue(body, body.contains("parent@example.com") && body.contains("(703) 555-0199"));
    }

    @Test
    public void valetAlertWithAnEmailAndTheCurrentLocationReachesTheServer() throws Exception {
        vehicle().valetEnabled = false;
        // Granted before the screen opens, since this alert is saved with the current location.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A JVM-wide property, so it is cleared in the finally block to keep it out of later
        // tests.
        System.setProperty("herbie.location", "38.8895,-77.0353");
        try {
            openOptions();
            tap(R.id.row_valet_alert);
            tap(R.id.row_alert_enabling_switch);
            setMethod(R.id.container_email_rows, "parent@example.com");
            save();

            waitFor("the valet alert on the server", () -> vehicle().valetEnabled);
            assertTrue(vehicle().valetMethods.toString().contains("parent@example.com"));
            assertTrue(String.valueOf(vehicle().valetLocation), String.valueOf(vehicle().valetLocation).contains("38.8895"));
        } finally {
            System.clearProperty("herbie.location");
        }
    }

    @Test
    public void theValetScreenStaysWhenTheAppIsPausedAndResumed() throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        openOptions();
        tap(R.id.row_valet_alert);

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pauses and resumes the options activity directly; the test then checks that the valet
        // fragment is still the one shown.
        instrumentation.callActivityOnPause(options);
        instrumentation.callActivityOnResume(options);
        waitFor("the pause and resume to be handled", () -> true);

        assertTrue(options.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ValetAlertOptionsFragment);
    }

    @Test
    public void theSpeedAlertRowOpensTheSpeedAlertPage() throws Exception {
        openOptions();
        tap(R.id.row_speed_alert);
        // The expected URL is built the same way from the app's info, so the row must open exactly
        // that page as the intent's data.
        assertEquals(new CwpEndpointProvider(AppInfo.getInstance()).getSpeedAlertUrl(),
                waitForStartedIntent(options).getDataString());
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeSaving() throws Exception {
        openCurfewAlertSwitchedOn();

        // Has nothing after the @ that looks like a top-level domain; the test expects saving to
        // be refused.
        setMethod(R.id.container_email_rows, "parent@example");
        save();

        assertEquals(View.VISIBLE, options.findViewById(R.id.label_invalid_email).getVisibility());
        assertTrue(visibleTexts(options).contains("Enter a valid email address"));
    }

    @Test
    public void noMoreThanThreeEmailsCanBeAdded() throws Exception {
        openCurfewAlertSwitchedOn();

        ViewGroup emails = options.findViewById(R.id.container_email_rows);
        // Four tries against a limit of three rows. A tap adds a row only while the last row's add
        // icon is enabled, so from one row two taps reach three and the rest are skipped. If the
        // icon stayed enabled, the fourth tap would add a row and the assertion below would fail.
        for (int tap = 0; tap < 4; tap++) {
            // Looked up on the current last row each time, since every added row becomes the new
            // last row.
            View add = emails.getChildAt(emails.getChildCount() - 1).findViewById(R.id.icon_add_new_notification_method);
            if (add.isEnabled()) {
                add.performClick();
                waitFor("the tap to be handled", () -> true);
            }
        }

        View lastAdd = emails.getChildAt(emails.getChildCount() - 1).findViewById(R.id.icon_add_new_notification_method);
        assertFalse(lastAdd.isEnabled());
    }

    @Test
    public void turningAPushPreferenceOffReachesTheServer() throws Exception {
        // Index 2 of this preference's flags starts true, so the tap below turns it off.
        vehicle().pushPreferences.get("NOTIFY_SERVICE_DUE")[2] = true;
        openOptions();
        tap(R.id.label_manage_push_notification);
        ViewGroup rows = options.findViewById(R.id.container_notification_options_rows);
        // The rows appear only after the preferences arrive, so the test waits for the row tagged
        // with the key.
        waitFor("the push preferences", () -> rows.findViewWithTag("NOTIFY_SERVICE_DUE") != null);

        rows.findViewWithTag("NOTIFY_SERVICE_DUE").performClick();
        save();
        // Leaving before the answer arrives: the answer finds the screen gone.
        options.onBackPressed();

        // The save must still reach the server although the screen was left before its answer.
        waitFor("the preference off on the server", () -> !(Boolean) vehicle().pushPreferences.get("NOTIFY_SERVICE_DUE")[2]);
        // Another preference's flag stays true, so the save changed only the tapped one.
        assertTrue((Boolean) vehicle().pushPreferences.get("NOTIFY_DOORS_UNLOCKED")[2]);
    }

    /**
     * Fills only the first row of the container, the one there before any add tap.
     */
    private void setMethod(int containerId, String text) {
        ViewGroup rows = options.findViewById(containerId);
        ((TextView) rows.getChildAt(0).findViewById(R.id.notification_method_editable_field)).setText(text);
    }
}
