/*
 * Starts LaunchActivity through Robolectric's full lifecycle and reads which screen it opens next.
 * The answer depends on the session state and on the bootstrap answer set on the server state. The
 * last test starts VehicleAuthFlowActivity with only a user session and then expires that session
 * on the server. It then types a PIN and expects the app to send the screen to the login flow.
 */
package com.vw.herbie.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppTest;
import com.vw.herbie.ui.loginflow.LoginFlowActivity;
import com.vw.herbie.ui.main.MainActivity;
import com.vw.herbie.ui.vehicleauthflow.VehicleAuthFlowActivity;
import com.vw.herbie.ui.views.textviews.PinEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.State;

/** The start: the manifest's Application, then the launcher's bootstrap check and routing. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends AppTest {

    @Test
    public void withoutASessionTheLauncherOpensTheLoginFlow() {
        // The test application is the manifest's Application class, so its startup has already
        // run.
        assertTrue(app() instanceof com.vw.herbie.Application);

        // setup() drives create, start and resume, which starts the bootstrap check.
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        // Routing follows the asynchronous bootstrap answer, so the started intent is awaited
        // rather than read at once.
        Intent next = waitForStartedIntent(launcher);
        assertEquals(LoginFlowActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself and is not left under the next screen.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void withAValidSessionTheLauncherOpensTheMainScreen() {
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);

        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), waitForStartedIntent(launcher).getComponent().getClassName());
    }

    @Test
    public void anUnusableAppVersionGetsTheUpdateDialogAndNoScreen() {
        // Set before launch, so the first bootstrap answer already reports the version as
        // unusable.
        server.state().setBootstrapUsable(false);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(launcher.getString(R.string.dialog_message_update_car_net),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No activity was started; the launcher stays behind the dialog.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void anExpiredLoginSendsTheStartedScreenToTheLoginFlow() {
        // A user session only, no vehicle session.
        logIn(State.DEMO_EMAIL, State.DEMO_PASSWORD);
        VehicleAuthFlowActivity screen = Robolectric.buildActivity(VehicleAuthFlowActivity.class,
                VehicleAuthFlowActivity.createIntent(app(), MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the activities started so far, so the final check sees only the one started after
        // the expiry.
        while (shadowOf(screen).getNextStartedActivity() != null) { }

        // The server has ended the session; the PIN typed on the open screen learns it and the app ends its own.
        server.state().expireUserSessions(State.DEMO_EMAIL);
        ((ListView) screen.findViewById(R.id.vehicle_list_view)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PinEditText pin = screen.findViewById(R.id.field_pin);
        // Digits are appended one at a time as typing does; no submit is pressed, so the full PIN
        // alone sends the request.
        for (char digit : State.EV_PIN.toCharArray()) {
            pin.append(String.valueOf(digit));
        }

        assertEquals(LoginFlowActivity.class.getName(), waitForStartedIntent(screen).getComponent().getClassName());
    }
}
