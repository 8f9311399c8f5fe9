/*
 * Drives the main screen's navigation tab through Robolectric against the server's state, after
 * logging in with the electric vehicle and setting its parking timer. openNavigationTab and
 * awaitMap leave main, nav and map ready for use. search walks the two nested search screens, and
 * finishWith hands each screen's result back to its starter, inner screen first. tapMarker centres
 * the map on a point and taps there to open that place's details panel. Several tests change the
 * server's vehicle, destination or parking data, then read it back to check what the app sent.
 */
package com.vw.herbie.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppTest;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.ui.launch.LaunchActivity;
import com.vw.herbie.ui.main.MainActivity;
import com.vw.herbie.ui.navigation.send.SendToVehicleActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Places;
import server.State;
import server.Vehicle;

/** The navigation tab: search, send to the vehicle, recent destinations, parking, shared addresses. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTest {

    /**
     * The main screen under test, reassigned by each test that opens it.
     */
    private MainActivity main;
    /**
     * Set by awaitMap to the resumed navigation fragment; the tests read its views directly.
     */
    private NavigationFragment nav;
    /**
     * Set asynchronously by the getMapAsync callback, so it stays null until awaitMap's second
     * wait passes.
     */
    private GoogleMap map;
    /**
     * Epoch millis of the parking timer's end; the timer test formats it to get the expected label
     * text.
     */
    private long timerEnd;

    /** Logs in with the electric car, whose parking timer runs. */
    private void logIn() {
        // Two hours ahead, so the timer is still running when the tab opens; it is stored on the
        // server before login.
        timerEnd = System.currentTimeMillis() + Duration.ofHours(2).toMillis();
        server.state().setParkingTimer(State.EV_ID, timerEnd);
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);
    }

    private void openNavigationTab() throws Exception {
        logIn();
        main = launch(MainActivity.createIntent(app()));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Selects the last tab, which these tests treat as navigation.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        awaitMap();
    }

    private void awaitMap() {
        waitFor("the map with the parking timer", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a resumed fragment counts; if several match, the last one in the list wins.
                if (f instanceof NavigationFragment && f.isResumed()) nav = (NavigationFragment) f;
            }
            // A non-empty timer label means the tab has loaded the vehicle's parking data, not
            // just been created.
            return nav != null && nav.spotAngelDetailsView.parkingTimeLabel.getText().length() > 0;
        });
        // Needs nav from the wait above; the callback may run later, hence the second wait.
        nav.mapView.getMapAsync(m -> map = m);
        waitFor("the map", () -> map != null);
    }

    /** Swipes the parking timer panel away, which brings back the search buttons. */
    private void closeTimerPanel() {
        // Setting the hidden state does what the swipe would; the one-second idle lets the hide
        // settle and its listener run before the search button is checked.
        BottomSheetBehavior.from(nav.spotAngelDetailsView).setState(BottomSheetBehavior.STATE_HIDDEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.view.View.VISIBLE, nav.searchButton.getVisibility());
    }

    /** Waits for the screen to finish and hands its result to the activity that started it. */
    private static void finishWith(Activity from, Intent started, Activity screen) {
        // The result is read only once the screen is finishing, so a later setResult cannot still
        // change it.
        waitFor(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        // Each launched screen is a separate activity, so its result is passed back by hand;
        // receiveResult finds the request code the starter used for this intent and calls the
        // starter's onActivityResult.
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Runs the work that onActivityResult posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches from the map: picks the first prediction, or with pick false presses enter. */
    private void search(String text, boolean pick) throws Exception {
        nav.searchButton.performClick();
        // The search button opens a search screen, which in turn opens the autocomplete screen;
        // both intents are kept to route results back later.
        Intent searchIntent = waitForStartedIntent(main);
        Activity search = launch(searchIntent);
        Intent autoIntent = waitForStartedIntent(search);
        Activity auto = launch(autoIntent);
        EditText field = auto.findViewById(R.id.autoCompleteTextView);
        field.setText(text);
        if (pick) {
            ViewGroup rows = auto.findViewById(R.id.container_autocomplete_prediction_rows);
            // Predictions arrive asynchronously; if none come, the wait fails instead of clicking
            // a missing row.
            waitFor("predictions", () -> rows.getChildCount() > 0);
            rows.getChildAt(0).performClick();
        } else {
            // Only a key-down is sent; enter submits the typed text as a search for all matches.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        // Inner screen first: the search screen finishes only after it has the autocomplete
        // result, so swapping these lines would make the first wait time out.
        finishWith(search, autoIntent, auto);
        finishWith(main, searchIntent, search);
    }

    /** Pans the map to the point and taps the marker standing on it. */
    private void tapMarker(double lat, double lng) {
        // Zoom 18 with the point at the camera centre puts the marker in the middle of the view.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 18));
        float x = nav.mapView.getWidth() / 2f;
        // Two pixels above the centre, so the touch lands on the marker standing on the point.
        float y = nav.mapView.getHeight() / 2f - 2;
        // Down at 0 ms and up at 10 ms make a quick tap rather than a long press.
        nav.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        nav.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the name and taps send; returns what the field kept. */
    private static String sendAs(Activity send, String typed) {
        EditText name = send.findViewById(R.id.field_destination_name);
        name.setText(typed);
        // The field is read after the send click, so the returned text shows any cut the screen
        // made to the name.
        shadowOf(send).clickMenuItem(R.id.menu_item_send);
        return name.getText().toString();
    }

    private String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void awaitToast(int message) {
        // Only the latest toast is compared, so a later toast hides an earlier one.
        waitFor("the toast", () -> main.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPlaceFoundBySearchIsSentToTheVehicleUnderTheChosenName() throws Exception {
        openNavigationTab();
        closeTimerPanel();
        // Passing true picks the first prediction, which opens that place's details panel.
        search("coffee", true);
        assertEquals("Peet's Coffee", text(nav.locationDetailsView, R.id.label_title));
        assertEquals("1701 Pennsylvania Ave NW, Washington, DC 20006, USA", text(nav.locationDetailsView, R.id.label_street_address));

        nav.locationDetailsView.actionButton.performClick();
        Intent sendIntent = waitForStartedIntent(main);
        Activity send = launch(sendIntent);
        sendAs(send, "Morning coffee");
        finishWith(main, sendIntent, send);

        // This is the server's own list, so it shows what the app actually sent.
        Vehicle.Destination sent = server.state().vehicle(State.EV_ID).destinations.get(0);
        assertEquals("Morning coffee", sent.name);
        // Latitude compared to within 1e-6 degrees.
        assertEquals(38.8990, sent.latitude, 1e-6);
        awaitToast(R.string.toast_destination_sent);
    }

    @Test
    public void aTypedSearchWithSeveralMatchesPutsEachOnTheMapToChooseFrom() throws Exception {
        openNavigationTab();
        closeTimerPanel();
        // Enter instead of a pick: every match gets its own marker, and each tap below swaps the
        // details panel.
        search("coffee", false);

        tapMarker(38.8990, -77.0395);
        assertEquals("Peet's Coffee", text(nav.locationDetailsView, R.id.label_title));
        tapMarker(38.9096, -77.0219);
        assertEquals("Compass Coffee", text(nav.locationDetailsView, R.id.label_title));
        tapMarker(38.9045, -77.0651);
        assertEquals("Blue Bottle Coffee", text(nav.locationDetailsView, R.id.label_title));
    }

    @Test
    public void recentDestinationsListTheServersAndOneCanBeDeleted() throws Exception {
        openNavigationTab();
        closeTimerPanel();
        // A live reference to the server's list, so the deletion below shows up in its size.
        List<Vehicle.Destination> saved = server.state().vehicle(State.EV_ID).destinations;
        int count = saved.size();
        String first = saved.get(0).name;
        nav.recentDestinationsButton.performClick();
        Intent recentIntent = waitForStartedIntent(main);
        Activity recent = launch(recentIntent);
        ViewGroup container = recent.findViewById(R.id.layout_destinations_container);
        // The container's first child becomes a ListView once the destinations have loaded.
        waitFor("the list", () -> container.getChildAt(0) instanceof ListView);
        ListView list = (ListView) container.getChildAt(0);
        assertEquals(count, list.getAdapter().getCount());
        assertTrue(visibleTexts(recent).contains(first));

        // Clicking the first row picks it, and the screen finishes with that row as its result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        finishWith(main, recentIntent, recent);
        assertEquals(first, text(nav.locationDetailsView, R.id.label_title));

        // Delete is a menu item on the main screen while the saved destination's details show; it
        // is confirmed through the dialog's positive button.
        shadowOf(main).clickMenuItem(R.id.menu_item_delete_saved_destination);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> saved.size() == count - 1);
        // Checks by name that the picked entry is the one removed, not just that some entry went.
        for (Vehicle.Destination d : saved) assertFalse(first.equals(d.name));
        awaitToast(R.string.toast_destination_deleted);
    }

    @Test
    public void theNameIsCutTo32CharactersWithoutEmojiAndAServerRefusalIsShown() throws Exception {
        logIn();
        Address address = new Address("50 Massachusetts Ave NE", "Washington", "DC", "20002", "USA");
        Activity send = launch(SendToVehicleActivity.newIntent(app(),
                new NewDestination("Union Station", new Location(38.8973, -77.0063), address)));

        // Counting the escaped character as two chars, the first 32 chars end right after
        // "grandparents"; dropping the escaped character then leaves the expected 30-char text
        // with two spaces.
        String kept = sendAs(send, "Train \uD83D\uDE86 to see the grandparents in Philadelphia");
        assertEquals("Train  to see the grandparents", kept);
        // The screen finishes only once the send succeeds, and by then the server holds the cut
        // name.
        waitFor("the send", send::isFinishing);
        assertEquals(kept, server.state().vehicle(State.EV_ID).destinations.get(0).name);

        Activity bad = launch(SendToVehicleActivity.newIntent(app(),
                new NewDestination("Nowhere", new Location(95.0, 0.0), address)));
        sendAs(bad, "Nowhere");
        // The refusal shows as a dialog, and the screen stays open for another try.
        waitFor("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bad.isFinishing());
    }

    @Test
    public void parkingSearchShowsTheNearestSpaceWithItsPriceAndBookingLink() throws Exception {
        openNavigationTab();
        // The parking button is pressed here with the timer panel still open.
        nav.parkopediaButton.performClick();
        // Markers appear only after the parking search answers, so the tap is repeated on each
        // poll until the expected space's title shows.
        waitFor("the parking space's marker", () -> {
            tapMarker(38.8999, -77.0366);
            return "Lafayette Square Garage".equals(text(nav.parkopediaDetailsView, R.id.label_title));
        });
        assertEquals("$6.00", text(nav.parkopediaDetailsView, R.id.label_parking_price_per_hour));
        assertEquals("Open", text(nav.parkopediaDetailsView, R.id.label_parking_status));

        nav.parkopediaDetailsView.findViewById(R.id.reserve_parking_button).performClick();
        // The reserve button opens a link; only the end of its data string is checked.
        assertTrue(waitForStartedIntent(main).getDataString().endsWith("=101"));
    }

    @Test
    public void parkingSearchWithNoSpaceNearTellsTheUser() throws Exception {
        openNavigationTab();
        // Copied before clearing, so the finally block can restore the server's spaces even if an
        // assertion fails.
        List<Places.Space> spaces = new ArrayList<>(server.state().places.spaces);
        server.state().places.spaces.clear();
        try {
            nav.parkopediaButton.performClick();
            awaitToast(R.string.toast_parkopedia_space_not_found);
            // When no space is found, the toggle is turned back off.
            assertFalse(nav.parkopediaButton.isChecked());
        } finally {
            server.state().places.spaces.addAll(spaces);
        }
    }

    @Test
    public void theParkingTimerShowsWhenItRunsOutAndCancellingEndsItOnTheServer() throws Exception {
        openNavigationTab();
        // The expected label is timerEnd as a 12-hour hh:mm in the system zone; an end at 14:05
        // local, for example, gives 02:05.
        assertEquals(DateTimeFormatter.ofPattern("hh:mm").format(Instant.ofEpochMilli(timerEnd).atZone(ZoneId.systemDefault())),
                nav.spotAngelDetailsView.parkingTimeLabel.getText().toString());

        nav.spotAngelDetailsView.cancelSpotAngelButton.performClick();
        // A cleared expiry on the server means the cancel request reached it.
        waitFor("the cancel", () -> server.state().vehicle(State.EV_ID).parkingExpiresAtMillis == null);
        awaitToast(R.string.toast_spot_angels_cancel);
    }

    @Test
    public void aContactSharedIntoTheAppFillsTheDestinationSearch() throws Exception {
        logIn();
        File card = File.createTempFile("contact", ".vcf");
        // The ADR line's first two parts are empty; the expected search text below skips them and
        // joins the other five with a comma and space.
        Files.write(card.toPath(), ("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Grandma\r\n"
                + "ADR;TYPE=home:;;301 King St;Alexandria;VA;22314;USA\r\nEND:VCARD\r\n").getBytes("UTF-8"));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/x-vcard").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(card));

        // The share goes to the launch screen, which starts main, which opens search, which opens
        // autocomplete; each started intent is launched in turn.
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, share).setup().get();
        main = launch(waitForStartedIntent(launcher));
        awaitMap();
        Activity search = launch(waitForStartedIntent(main));
        Activity auto = launch(waitForStartedIntent(search));
        // Read through the decor view because text() takes a parent view.
        assertEquals("301 King St, Alexandria, VA, 22314, USA", text(auto.getWindow().getDecorView(), R.id.autoCompleteTextView));
    }
}
