/*
 * Drives LoginFlowActivity and AccountOptionsFlowActivity through their views by typing, tapping
 * by id and pressing back. It then checks the next started activity, any dialogs and the server's
 * recorded state. It also checks both the in-memory AuthEvent and the one PrefsSessionStore
 * persists. The helpers idle the main looper after each step so that posted work settles before
 * the next. Server flags such as needsPasswordReset are set before signing in, which steers the
 * flow to its create-password branch.
 */
package com.vw.herbie.ui.loginflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.AppTest;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.ui.account.AccountOptionsFlowActivity;
import com.vw.herbie.ui.vehicleauthflow.VehicleAuthFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.State;

/** Login, create password and sign out, through the screens as the program starts them. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTest {

    /**
     * Opens the flow with its own intent and idles, so its first step is laid out.
     */
    private static LoginFlowActivity openLogin() {
        LoginFlowActivity activity = Robolectric.buildActivity(LoginFlowActivity.class,
                LoginFlowActivity.createIntent(app())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fills both fields and taps sign in; the idleFor advances the paused looper's clock, so no
     * real time passes.
     */
    private static void signIn(LoginFlowActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.field_email_address)).setText(email);
        ((EditText) activity.findViewById(R.id.field_password)).setText(password);
        click(activity, R.id.button_sign_in);
        // The presenter waits up to 30 s for OneSignal's id before it sends the login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /** Taps the view; idling lets ButterKnife's debouncing accept the next tap. */
    private static void click(android.app.Activity activity, int id) {
        // performClick runs the listener at once; the idle then runs whatever it posted.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to the support AlertDialog, asserts it is showing and returns the text of
     * android.R.id.message.
     */
    private static String latestDialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void forgotPasswordOpensThePortal() {
        LoginFlowActivity activity = openLogin();

        click(activity, R.id.button_forgot_password);
        // Forgot password starts an activity with a URL as its data, not a step of the flow.
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(url, url.contains("forgot_password"));
    }

    @Test
    public void goodCredentialsOpenTheVehicleAuthFlowAndStoreTheSession() {
        LoginFlowActivity activity = openLogin();
        // Posted before sign-in so the login request can carry the push token, which the server
        // then records.
        AppEventManager.getInstance().postOneSignalToken("onesignal-player-1");

        signIn(activity, State.DEMO_EMAIL, State.DEMO_PASSWORD);

        assertEquals(VehicleAuthFlowActivity.class.getName(),
                waitForStartedIntent(activity).getComponent().getClassName());
        // The session was persisted, not only kept in memory.
        assertTrue(PrefsSessionStore.getInstance().getAuthEvent().hasMpsSession());
        assertEquals("onesignal-player-1", server.state().account(State.DEMO_EMAIL).pushToken);
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStoresNoSession() {
        LoginFlowActivity activity = openLogin();

        signIn(activity, State.DEMO_EMAIL, "not-the-password");

        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null);
        // The dialog text joins the server's message with debug info naming the API error type and
        // its code.
        assertEquals("Email or password is incorrect\n\nDebug Info:\nError type: API.\nPrimary error code: " + State.ERR_INVALID_CREDENTIALS,
                latestDialogMessage());
        assertFalse(AppEventManager.getInstance().getAuthEvent().hasMpsSession());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The sign-in button is enabled again, so the user can retry.
        assertTrue(activity.findViewById(R.id.button_sign_in).isEnabled());
    }

    /** Signs in with an account whose password must be renewed, up to the create-password step. */
    private LoginFlowActivity openCreatePassword() {
        // Flagged before login, so the server's answer sends the flow to create-password.
        server.state().account(State.DEMO_EMAIL).needsPasswordReset = true;
        LoginFlowActivity activity = openLogin();
        signIn(activity, State.DEMO_EMAIL, State.DEMO_PASSWORD);
        // The step replaces views in the same activity, so the wait is for its field to appear.
        waitFor("the create-password step", () -> activity.findViewById(R.id.field_new_password) != null);
        return activity;
    }

    @Test
    public void aStalePasswordLeadsToCreatePasswordAndTheNewPasswordReachesTheServer() {
        // Keeps the account object; the server updates its fields when the PUT arrives.
        State.Account account = server.state().account(State.DEMO_EMAIL);
        LoginFlowActivity activity = openCreatePassword();

        ((EditText) activity.findViewById(R.id.field_new_password)).setText("N3w-secret");
        ((EditText) activity.findViewById(R.id.field_confirm_password)).setText("other");
        // Mismatched entries only show a dialog; the step stays open for the retry below.
        click(activity, R.id.button_create_password);
        assertEquals(app().getString(R.string.dialog_message_password_mismatch), latestDialogMessage());

        ((EditText) activity.findViewById(R.id.field_new_password)).setText("N3w-secret");
        ((EditText) activity.findViewById(R.id.field_confirm_password)).setText("N3w-secret");
        click(activity, R.id.button_create_password);

        assertEquals(VehicleAuthFlowActivity.class.getName(),
                waitForStartedIntent(activity).getComponent().getClassName());
        // The new password went out in the PUT body; the server then stored it and cleared the
        // reset flag.
        assertTrue(server.state().lastRequestBody("PUT", "account/password").contains("N3w-secret"));
        assertEquals("N3w-secret", account.password);
        assertFalse(account.needsPasswordReset);
    }

    @Test
    public void backFromCreatePasswordSignsOutAndReturnsToLogin() {
        LoginFlowActivity activity = openCreatePassword();

        // Back on this step signs out instead of only going back a step.
        activity.onBackPressed();

        // Waits for the view swap back: the new-password field gone and sign-in present.
        waitFor("the login step", () -> activity.findViewById(R.id.field_new_password) == null
                && activity.findViewById(R.id.button_sign_in) != null);
        assertFalse(AppEventManager.getInstance().getAuthEvent().hasMpsSession());
        // The store returns null rather than an emptied event.
        assertNull(PrefsSessionStore.getInstance().getAuthEvent());
    }

    @Test
    public void accountOptionsOpenTermsAndTheAcknowledgementsPageAndBack() throws Exception {
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);
        AccountOptionsFlowActivity account = Robolectric.buildActivity(AccountOptionsFlowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        click(account, R.id.row_terms);
        // Terms opens an outside activity with the portal URL as data.
        assertEquals("https://portal.example/web/portal/terms", shadowOf(account).getNextStartedActivity().getDataString());

        click(account, R.id.row_acknowledgements);
        // Acknowledgements opens an in-app WebView on the bundled asset.
        WebView page = account.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/attributions.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws if the file is missing, failing the test.
        app().getAssets().open("html/attributions.html").close();
        // The first visible text is the screen's title.
        assertEquals(app().getString(R.string.title_acknowledgements_screen), visibleTexts(account).get(0));

        account.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back restores the account options title and removes the web view.
        assertEquals(app().getString(R.string.label_title_account_options), visibleTexts(account).get(0));
        assertNull(account.findViewById(R.id.web_view));
    }

    @Test
    public void signingOutFromAccountOptionsClearsTheSessionAndShowsLogin() {
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);
        AccountOptionsFlowActivity account = Robolectric.buildActivity(AccountOptionsFlowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The signed-in row shows the account's email through the format string.
        assertTrue(visibleTexts(account).contains(
                app().getString(R.string.label_signed_in_as_format_string, State.DEMO_EMAIL)));

        click(account, R.id.row_sign_out);
        // Sign out asks for confirmation first; the positive button confirms.
        assertEquals(app().getString(R.string.dialog_message_sign_out_now), latestDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginFlowActivity.class.getName(), waitForStartedIntent(account).getComponent().getClassName());
        assertNull(PrefsSessionStore.getInstance().getAuthEvent());
        // Both the stored and the in-memory session are gone.
        assertFalse(AppEventManager.getInstance().getAuthEvent().hasMpsSession());
    }
}
