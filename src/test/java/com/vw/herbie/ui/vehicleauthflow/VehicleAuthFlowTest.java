/*
 * Tests the vehicle chooser that opens after an account login: choosing a listed vehicle,
 * unlocking it with its PIN and adding a new vehicle. openFlow logs in without a vehicle and
 * builds the chooser, set to open the main screen on success; chooseVehicle and typeDigits act on
 * it as a user would. Results are checked in the server's state, in the app's current AuthEvent
 * and in the intent the chooser starts.
 */
package com.vw.herbie.ui.vehicleauthflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.AppTest;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.ui.addvehicle.AddVehicleActivity;
import com.vw.herbie.ui.main.MainActivity;
import com.vw.herbie.ui.views.textviews.PinEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.OffsetDateTime;

import server.State;

/** Choosing a vehicle, unlocking it with its PIN and adding a vehicle, as the flow starts after login. */
@RunWith(RobolectricTestRunner.class)
public class VehicleAuthFlowTest extends AppTest {

    private static ActivityController<VehicleAuthFlowActivity> openFlow() {
        logIn(State.DEMO_EMAIL, State.DEMO_PASSWORD);
        ActivityController<VehicleAuthFlowActivity> flow = Robolectric.buildActivity(VehicleAuthFlowActivity.class,
                VehicleAuthFlowActivity.createIntent(app(), MainActivity.class)).setup();
        // The main-looper idle lets the vehicle list load and lay out before its rows are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return flow;
    }

    private static void chooseVehicle(VehicleAuthFlowActivity flow, String name) {
        ListView list = flow.findViewById(R.id.vehicle_list_view);
        // Only laid-out rows are children, so a vehicle scrolled off screen is not found, and the
        // AssertionError names it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.label_vehicle_name)).getText().toString().equals(name)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static void typeDigits(VehicleAuthFlowActivity flow, String digits) {
        PinEditText pin = flow.findViewById(R.id.field_pin);
        // One append per digit, so anything watching the field sees separate edits, as with
        // typing.
        for (char digit : digits.toCharArray()) {
            pin.append(String.valueOf(digit));
        }
    }

    @Test
    public void theRightPinForAListedVehicleOpensMainForIt() {
        VehicleAuthFlowActivity flow = openFlow().get();
        assertTrue(visibleTexts(flow).containsAll(java.util.Arrays.asList("Sparky", "Family SUV")));

        chooseVehicle(flow, "Sparky");
        // The account line, formatted with the vehicle id, shows only once that vehicle is chosen.
        assertTrue(visibleTexts(flow).contains(app().getString(R.string.account_number_format_string, State.EV_ID)));
        typeDigits(flow, State.EV_PIN);

        assertEquals(MainActivity.class.getName(), waitForStartedIntent(flow).getComponent().getClassName());
        AuthEvent event = AppEventManager.getInstance().getAuthEvent();
        assertEquals(State.EV_ID, event.getVehicleId());
        // The session must be valid at the current time, not merely present.
        assertTrue(event.hasVehicleSessionValidAt(OffsetDateTime.now()));
        // The PIN is kept for a later fingerprint unlock of this vehicle.
        assertTrue(PrefsSessionStore.getInstance().getFingerprintLogin()
                .isVinUsingFingerprintSaved(event.getVehicle().getVin()));
    }

    @Test
    public void aShortPinIsNotSentAndAWrongOneIsRefusedWithoutAVehicleSession() {
        VehicleAuthFlowActivity flow = openFlow().get();
        chooseVehicle(flow, "Family SUV");
        // Read before typing, so the check below counts only this attempt.
        int attempts = server.state().vehicle(State.ICE_ID).failedPinAttempts;

        // Three digits and an idle: a short PIN is not sent, so the fourth digit can still
        // complete it.
        typeDigits(flow, "123");
        shadowOf(Looper.getMainLooper()).idle();
        typeDigits(flow, "4");
        waitFor("the invalid PIN message", () ->
                app().getString(R.string.error_invalid_pin).equals(ShadowToast.getTextOfLatestToast()));

        // Had "123" gone out, the screen would have been loading and "1234" would not have been sent.
        assertTrue(server.state().lastRequestBody("POST", "vehicles/" + State.ICE_ID + "/auth").contains("\"1234\""));
        // Exactly one failed attempt is recorded, for the request carrying 1234.
        assertEquals(attempts + 1, server.state().vehicle(State.ICE_ID).failedPinAttempts);
        assertFalse(AppEventManager.getInstance().getAuthEvent().hasVehicleSession());
        // A refused PIN leaves the field empty for another try.
        assertEquals("", ((PinEditText) flow.findViewById(R.id.field_pin)).getPin());
        assertNull(shadowOf(flow).getNextStartedActivity());
    }

    @Test
    public void anAddedVehicleReachesTheServerAndShowsInTheList() throws Exception {
        ActivityController<VehicleAuthFlowActivity> flow = openFlow();
        flow.get().findViewById(R.id.button_add_vehicle).performClick();
        AddVehicleActivity add = launch(waitForStartedIntent(flow.get()));
        // Pausing and stopping the chooser matches its being covered by the add screen, so the
        // restart and resume later replay the return to it.
        flow.pause().stop();
        ((EditText) add.findViewById(R.id.field_id)).setText(State.SPARE_VIN);
        ((EditText) add.findViewById(R.id.field_pin)).setText("0000");
        // The PIN 0000 is refused by the server; the refusal shows as a dialog and the add screen
        // stays open.
        add.findViewById(R.id.button_add_vehicle).performClick();
        waitFor("the server's refusal", () -> ShadowDialog.getLatestDialog() != null);
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.field_pin)).setText(State.SPARE_PIN);
        add.findViewById(R.id.button_add_vehicle).performClick();
        // The add screen closes only after the server accepts the vehicle.
        waitFor("the screen to close", add::isFinishing);

        assertTrue(server.state().lastRequestBody("POST", "vehicles").contains(State.SPARE_VIN));
        // Restarting and resuming the chooser brings it back into view; the 3 rows are the two
        // vehicles listed before plus the added one.
        flow.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ListView) flow.get().findViewById(R.id.vehicle_list_view)).getCount());
        assertTrue(visibleTexts(flow.get()).contains(
                app().getString(R.string.account_number_format_string, server.state().vehicle("v1003").id)));
    }
}
