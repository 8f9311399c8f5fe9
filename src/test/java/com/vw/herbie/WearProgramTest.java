/*
 * Runs the watch activity against the test server in one Robolectric process, with the phone-side
 * link service started and a session signed in on the electric vehicle. Each test starts from the
 * vehicle fields set in the @Before method. It then drives the watch UI by tapping views and
 * idling the main looper, and checks texts, drawables, button colours and the requests the server
 * recorded. fetchStatus is the shared step that pulls a new status into the AppEventManager
 * singleton. Server fields must be changed before fetchStatus is called, or the watch shows the
 * old values.
 */
package com.vw.herbie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.events.WearEventCommunicator;
import com.vw.herbie.shared.data.api.operations.VehicleOperation;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.WearMainActivity;
import com.vw.herbie.ui.actions.charge.ChargeActionFragment;
import com.vw.herbie.ui.actions.navigation.NavigationActionFragment;
import com.vw.herbie.ui.pinentry.PinEntryActivity;
import com.vw.herbie.util.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.threeten.bp.OffsetDateTime;

import java.time.Duration;
import java.util.Arrays;

import server.State;
import server.Vehicle;

/**
 * The watch program under its own application, with the phone's side of the watch link
 * (WearEventCommunicator) in the same process, signed in with the electric car.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class)
public class WearProgramTest extends AppTest {

    /**
     * The electric vehicle's record on the test server. Tests change its fields, then call
     * fetchStatus so that the next status carries them.
     */
    private Vehicle ev;

    @Before
    public void signInOnThePhone() {
        // What the phone's Application.configure() sets up; WearApplication does not.
        AppInfo.initialize(app(), true, false, server.baseUrl(), server.baseUrl(), "", "", null);
        // Creates the phone-side link service in this process, so the watch activities built later
        // in each test have a phone side to reach.
        Robolectric.setupService(WearEventCommunicator.class);
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);
        // Looked up after login, so the fields set below act on the record that the signed-in
        // session reads.
        ev = server.state().vehicle(State.EV_ID);
        // A fixed baseline for every test: locked, closed, plugged in, 92 of range. The assertions
        // on "Doors locked", "92 mi" and "Start charging" depend on these values.
        ev.locked = true;
        ev.doorOpen = false;
        ev.windowOpen = false;
        ev.chargePlug = "PLUGGED_IN";
        ev.cruiseRange = 92;
    }

    private void fetchStatus() {
        // Clearing first makes the wait below a real wait for a new response. Without it, a status
        // cached by an earlier fetch would satisfy the condition at once, and stale fields would
        // be asserted.
        AppEventManager.getInstance().clearVehicleStatus();
        // The return value is not used here; the test only waits until AppEventManager holds a
        // status again.
        VehicleAuthenticatedApi.getSharedInstance().getCachedVehicleStatus();
        waitFor("the vehicle status", () -> AppEventManager.getInstance().getVehicleStatus() != null);
    }

    private static void tap(View view) {
        view.performClick();
        // Runs the main-looper tasks the click queued, so view state has settled before the next
        // tap or assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinAskedByTheWatchUnlocksTheVehicleSessionOnThePhone() throws Exception {
        // The session is expired both on the server and in the cached expiration time, so the
        // watch treats it as lapsed and asks for a PIN.
        server.state().expireVehicleSessions(State.EV_ID);
        AppEventManager.getInstance().updateVehicleSessionExpiration(OffsetDateTime.now().minusMinutes(1));
        Activity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        // Picks up the intent the watch started and brings that activity up, so its keypad can be
        // tapped from the test.
        PinEntryActivity pinEntry = launch(waitForStartedIntent(watch));
        for (View key : new View[] {pinEntry.pinButton5, pinEntry.pinButton6, pinEntry.pinButton7, pinEntry.pinButton8}) {
            tap(key);
        }
        // The phone refuses that PIN, and the keypad is cleared for another try.
        waitFor("the keypad cleared", () -> pinEntry.pinEntryLabel.getText().length() == 0);
        // The second attempt. The asserts below check that these digits reached the auth endpoint
        // and that the keypad activity closed after success.
        for (View key : new View[] {pinEntry.pinButton1, pinEntry.pinButton2, pinEntry.pinButton3, pinEntry.pinButton4}) {
            tap(key);
        }
        // Re-authenticated with that PIN, the phone fetches the status, which the expired session refused.
        waitFor("the status after the PIN", () -> AppEventManager.getInstance().getVehicleStatus() != null);
        assertTrue(server.state().lastRequestBody("POST", "vehicles/v1001/auth").contains("1234"));
        assertTrue(pinEntry.isFinishing());
    }

    @Test
    public void remoteStatusShowsLockedThenUnlockedAndTheRange() {
        fetchStatus();
        Activity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        // The first argument is the failure message, so a failed check prints every visible text.
        assertTrue(visibleTexts(watch).toString(), visibleTexts(watch).containsAll(Arrays.asList("Doors locked", "92 mi", "Lock", "Unlock")));
        ImageView gauge = watch.findViewById(R.id.vehicle_range_image_gauge);
        // 92 mi lies in the range mapper's last band, 90..100.
        assertEquals(R.drawable.gauge_range_10, shadowOf(gauge.getDrawable()).getCreatedFromResId());

        // Only the lock flag changes, and the same activity is kept, so this checks that the open
        // screen updates from a new status.
        ev.locked = false;
        fetchStatus();
        assertTrue(visibleTexts(watch).toString(), visibleTexts(watch).containsAll(Arrays.asList("Doors unlocked", "Lock", "Unlock")));
    }

    @Test
    public void switchToTheCombustionCarDropsChargingAndClimate() {
        fetchStatus();
        Activity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        assertTrue(visibleTexts(watch).containsAll(Arrays.asList("70\u00b0", "Start charging", "Turn on climate")));

        // Logging in with the combustion vehicle switches the session while the watch activity
        // stays open. Its actions must then be rebuilt from the next status.
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.ICE_ID, State.ICE_PIN);
        fetchStatus();
        // An extra idle lets the UI updates posted for the status change run before the exact list
        // is compared.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact list, so any leftover charging or climate text fails it. No maps app is
        // registered in this test, so the directions action asks for one.
        assertEquals(Arrays.asList("Doors unlocked", "41%", "Fuel range", "Lock", "Unlock", "Install a maps app"), visibleTexts(watch));
    }

    @Test
    public void chargeCountdownFinishedStartsCharging() {
        fetchStatus();
        WearMainActivity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        View charge = chargeButton(watch);
        assertTrue(visibleTexts(watch).contains("Start charging"));

        // The tap starts a countdown. The idle below advances the looper clock by 3 seconds, which
        // this test expects to be long enough for the countdown to run out and the start-charge
        // command to go out.
        tap(charge);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("charging on the server", () -> "CHARGING".equals(ev.chargePlug));
        // The operation runs until the vehicle reports back, and the button follows it.
        assertTrue(visibleTexts(watch).toString(), visibleTexts(watch).contains("Starting\u2026"));
    }

    @Test
    public void cancelledCountdownSendsNothing() {
        fetchStatus();
        WearMainActivity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        View charge = chargeButton(watch);
        // The body of the last charging PATCH before the taps, possibly null. The final assert
        // requires it to be unchanged, which means no new charge request reached the server.
        String before = server.state().lastRequestBody("PATCH", "vehicles/v1001/status/charging");

        tap(charge);
        // A second tap during the countdown cancels it.
        tap(charge);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Beyond the server check, no START_CHARGE operation may be left in the app's operation
        // list.
        for (VehicleOperation operation : AppEventManager.getInstance().getOperations()) {
            assertNotEquals(VehicleOperationType.START_CHARGE, operation.getType());
        }
        assertEquals(before, server.state().lastRequestBody("PATCH", "vehicles/v1001/status/charging"));
    }

    @Test
    public void chargeButtonKeepsItsColourWhenTheCarIsPluggedInAgain() {
        // Starts unplugged so the button first takes its unplugged look. The plug-in below must
        // bring it back to the normal colour.
        ev.chargePlug = "UNPLUGGED";
        fetchStatus();
        WearMainActivity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        View circle = chargeButton(watch).findViewById(R.id.command_action_delayed_confirmation);

        ev.chargePlug = "PLUGGED_IN";
        fetchStatus();
        assertTrue(visibleTexts(watch).contains("Start charging"));
        // The background is cast to ShapeDrawable, so a different drawable type throws
        // ClassCastException instead of failing the assert.
        assertEquals(watch.getColor(R.color.wear_button_normal), ((ShapeDrawable) circle.getBackground()).getPaint().getColor());
    }

    @Test
    public void directionsButtonTurnsNormalOnceTheCarReportsWhereItIs() {
        // A watch with a maps app.
        ShadowPackageManager apps = shadowOf(app().getPackageManager());
        // A made-up activity that answers geo: view intents, so the watch finds a maps app and
        // offers the directions action.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Map");
        apps.addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(maps, geo);
        // The activity is built before any status is fetched, so the button starts with no known
        // car position. The status fetched below supplies one.
        WearMainActivity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        View circle = actionButton(watch, NavigationActionFragment.class).findViewById(R.id.command_action_delayed_confirmation);

        fetchStatus();
        assertEquals(watch.getColor(R.color.wear_button_normal), ((ShapeDrawable) circle.getBackground()).getPaint().getColor());
    }

    private static View chargeButton(WearMainActivity watch) {
        return actionButton(watch, ChargeActionFragment.class);
    }

    private static View actionButton(WearMainActivity watch, Class<? extends Fragment> type) {
        // Returns the action frame of the first fragment of the given class. If none matches, the
        // AssertionError names the missing type.
        for (Fragment fragment : watch.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.command_action_frame);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
