/*
 * Drives the main activity's health tab and dealer sheet against the test server by clicking tabs
 * and buttons. openHealthTab logs in with the electric vehicle, opens the Health tab and waits for
 * the cached report. Each test starts there and edits the server's vehicle record to shape the
 * next answer. The tests cover a fresh-report request, a refused request with its error dialog,
 * answers that arrive while the tab is away, and the dealer sheet with and without apps that
 * handle its intents.
 */
package com.vw.herbie.ui.vehiclehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppTest;
import com.vw.herbie.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.time.Instant;

import server.State;

/** The health tab and its dealer sheet, opened from the main screen as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HealthReportTest extends AppTest {

    /**
     * Returns only once "Brakes" is visible, so callers can change server state knowing the cached
     * report is already on screen.
     */
    private static MainActivity openHealthTab() throws Exception {
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);
        MainActivity main = launch(MainActivity.createIntent(app()));
        showTab(main, "Health");
        waitFor("the cached report", () -> visibleTexts(main).contains("Brakes"));
        return main;
    }

    private static void showTab(MainActivity main, String name) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by the text of their custom view's label. A label that matches
            // nothing leaves the tab unchanged without failing here.
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            // The click goes to the parent of the custom view, which is the tab's own view,
            // because that is what switches tabs.
            if (label.getText().toString().equals(name)) {
                ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
            }
        }
    }

    /** Leaves the health tab for the remote tab, three tabs away, which takes the health tab's view down. */
    private static void leaveForAWhile(MainActivity main) {
        showTab(main, "Remote");
        // Waits one real second of wall-clock time, so that answers to requests already sent can
        // arrive while the health tab is away.
        long answered = System.currentTimeMillis() + 1000;
        waitFor("the answer", () -> System.currentTimeMillis() > answered);
    }

    @Test
    public void showsTheReportAndRequestsAFreshOne() throws Exception {
        // The cached report is from yesterday, so the fresh one's time differs from it.
        server.state().vehicle(State.EV_ID).healthTime = Instant.now().minus(Duration.ofDays(1));
        MainActivity main = openHealthTab();
        assertTrue(visibleTexts(main).contains("Sparky is in good health"));
        View request = main.findViewById(R.id.button_request_health_report);

        // The car's diagnostic finds worn wipers once a fresh report is requested.
        server.state().vehicle(State.EV_ID).healthComponents.add(new String[] {"Wipers", "REPAIR_NEEDED", "Worn blades"});
        // After the click, the test checks that the fresh-report POST was recorded and that the
        // button stays disabled until the new report is shown.
        request.performClick();
        waitFor("the request answer", () -> visibleTexts(main).contains("Health report requested"));
        assertTrue(server.state().lastRequestBody("POST", "vehicles/v1001/health/fresh") != null);
        assertFalse(request.isEnabled());

        // Tapping the top status view loads the fresh report. Once it shows, the request button
        // must be enabled again.
        main.findViewById(R.id.view_top_status).performClick();
        waitFor("the fresh report", () -> visibleTexts(main).contains("Worn blades"));
        assertTrue(visibleTexts(main).contains("Sparky needs attention"));
        assertTrue(request.isEnabled());
    }

    @Test
    public void aRefusedRequestShowsTheErrorAndAllowsAnotherTry() throws Exception {
        MainActivity main = openHealthTab();
        // Without this subscription feature the server refuses the request with
        // State.ERR_NOT_SUPPORTED, and that code appears in the dialog below.
        server.state().vehicle(State.EV_ID).subscriptionFeatures.remove("HEALTH_REPORT");
        View request = main.findViewById(R.id.button_request_health_report);
        request.performClick();

        waitFor("the error", () -> visibleTexts(main).contains("Health report request failed"));
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The exact message, including its debug section, so any change to error formatting breaks
        // this check.
        assertEquals("No health report subscription\n\nDebug Info:\nError type: API.\nPrimary error code: " + State.ERR_NOT_SUPPORTED,
                text(error, android.R.id.message));
        assertTrue(request.isEnabled());
        // After the failure the cached report stays on screen.
        assertTrue(visibleTexts(main).contains("Brakes"));
    }

    @Test
    public void aRequestRefusedAfterTheUserLeftTheTabIsDropped() throws Exception {
        MainActivity main = openHealthTab();
        server.state().vehicle(State.EV_ID).subscriptionFeatures.remove("HEALTH_REPORT");
        main.findViewById(R.id.button_request_health_report).performClick();
        leaveForAWhile(main);
        // The refusal arrived while the tab was away, so no error dialog may be showing.
        // getLatestDialog is null if no dialog was ever shown.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        showTab(main, "Health");
        // On return the tab is rebuilt with the cached report, and the request button is enabled
        // again.
        waitFor("the report on return", () -> visibleTexts(main).contains("Brakes"));
        assertTrue(main.findViewById(R.id.button_request_health_report).isEnabled());
    }

    @Test
    public void aFreshReportArrivingAfterTheUserLeftTheTabShowsOnReturn() throws Exception {
        server.state().vehicle(State.EV_ID).healthTime = Instant.now().minus(Duration.ofDays(1));
        MainActivity main = openHealthTab();
        server.state().vehicle(State.EV_ID).healthComponents.add(new String[] {"Wipers", "REPAIR_NEEDED", "Worn blades"});
        main.findViewById(R.id.button_request_health_report).performClick();
        waitFor("the request answer", () -> visibleTexts(main).contains("Health report requested"));

        // The fetch starts before the user leaves, so its answer arrives while the tab's view is
        // down. It must still be shown on return.
        main.findViewById(R.id.view_top_status).performClick();
        leaveForAWhile(main);
        showTab(main, "Health");
        waitFor("the fresh report", () -> visibleTexts(main).contains("Worn blades"));
    }

    private static Dialog openDealerSheet(MainActivity main) {
        main.findViewById(R.id.button_schedule_service).performClick();
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to hand the dialog back out.
        final Dialog[] sheet = new Dialog[1];
        waitFor("the dealer sheet", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DealerInfoBottomSheetDialogFragment) {
                    sheet[0] = ((DealerInfoBottomSheetDialogFragment) f).getDialog();
                }
            }
            // Polls until the sheet fragment has a showing dialog. If several match, the last one
            // in the fragment list wins.
            return sheet[0] != null && sheet[0].isShowing();
        });
        return sheet[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dealerSheetCallsDirectsAndSendsTheDealerToTheCar() throws Exception {
        // A phone with a dialer and a maps app.
        ShadowPackageManager apps = shadowOf(app().getPackageManager());
        // One fake activity handles both the dial and the map intents, which is enough for both
        // buttons to be shown.
        ComponentName handler = new ComponentName("com.example.apps", "com.example.apps.Handler");
        apps.addActivityIfNotPresent(handler);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addDataScheme("tel");
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(handler, dial);
        IntentFilter maps = new IntentFilter(Intent.ACTION_VIEW);
        // Both schemes are registered on one filter, so either form of directions intent resolves.
        maps.addDataScheme("google.navigation");
        maps.addDataScheme("geo");
        maps.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(handler, maps);

        MainActivity main = openHealthTab();
        Dialog sheet = openDealerSheet(main);
        assertEquals("Riverside Motors", text(sheet, R.id.label_dealer_name));
        assertEquals("1200 Commerce Way", text(sheet, R.id.label_dealer_street_address));

        sheet.findViewById(R.id.button_call_dealer).performClick();
        // The dialer intent must carry a tel: URI with the dealer's number.
        assertEquals("tel:+1 703 555 0142", waitForStartedIntent(main).getDataString());
        sheet.findViewById(R.id.button_directions_to_dealer).performClick();
        // The directions intent uses a geo: URI with a 0,0 position and the dealer's coordinates
        // as its query.
        assertEquals("geo:0,0?q=38.8951,-77.0364", waitForStartedIntent(main).getDataString());

        sheet.findViewById(R.id.button_send_to_vehicle).performClick();
        Intent send = waitForStartedIntent(main);
        // The send intent is launched as an activity of its own, and that screen must show the
        // dealer's name.
        assertTrue(visibleTexts(launch(send)).contains("Riverside Motors"));
    }

    @Test
    public void dealerSheetHidesCallAndDirectionsWithoutADialerOrMapsApp() throws Exception {
        // No apps are registered in this test, so of the three action buttons only send-to-vehicle
        // stays visible.
        Dialog sheet = openDealerSheet(openHealthTab());
        assertEquals("Riverside Motors", text(sheet, R.id.label_dealer_name));
        assertEquals(View.GONE, sheet.findViewById(R.id.button_call_dealer).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.button_directions_to_dealer).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.button_send_to_vehicle).getVisibility());
    }
}
