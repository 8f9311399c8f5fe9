/*
 * Starts the phone app. It fetches the bootstrap, and when the call completes it either shows the
 * update dialog or, after forwarding a requested parking option and any shared address, picks the
 * first screen from the restored AuthEvent. A fully valid session goes to the main screen, an MPS
 * session usable now stacks login under vehicle auth, and anything else goes to login. The
 * launcher finishes once a screen is opened.
 */
package com.vw.herbie.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.UnauthenticatedApi;
import com.vw.herbie.data.api.models.bootstrap.Bootstrap;
import com.vw.herbie.data.api.models.navigation.SharedAddress;
import com.vw.herbie.data.events.FlagEvent;
import com.vw.herbie.data.events.SharedAddressEvent;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.ui.loginflow.LoginFlowActivity;
import com.vw.herbie.ui.main.MainActivity;
import com.vw.herbie.ui.vehicleauthflow.VehicleAuthFlowActivity;
import com.vw.herbie.util.ActivityUtils;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.VCardParser;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

/**
 * The launcher: checks the bootstrap, then opens the screen that the restored session allows.
 * The session-expiry and bootstrap trackers skip it, since it does both checks itself. An address
 * or contact shared into the app arrives here too and is handed on as a SharedAddressEvent.
 */
public final class LaunchActivity extends AppCompatActivity {

    /**
     * Extra key carrying the option passed to createIntent.
     */
    private static final String EXTRA_OPTION = "option";
    /**
     * Option value that posts a FlagEvent when the first screen opens.
     */
    private static final String SPOT_ANGEL_VIEW_OPTION = "SPOT_ANGEL_VIEW_OPTION";

    /**
     * The option names a screen to open once the user is in; the Spot Angels option opens the
     * map with the parking timer.
     */
    public static Intent createIntent(Context context, String option) {
        final Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra(EXTRA_OPTION, option);
        return intent;
    }

    /**
     * Written in onSuccessfulResponse and read in onCallCompleted; it stays false unless a
     * response says the version is not usable.
     */
    private boolean updateRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppEventManager eventManager = AppEventManager.getInstance();
        // A failed check lets the user in: only the server's answer that this version is no
        // longer usable stops the app.
        UnauthenticatedApi.getSharedInstance().getBootstrap(new BaseCallback<Bootstrap>(eventManager) {
            @Override
            public void onSuccessfulResponse(Bootstrap bootstrap) {
                updateRequired = !bootstrap.isUsable();
            }

            @Override
            public void onCallCompleted() {
                // The activity may have finished or been destroyed while the call ran; without
                // this check the dialog or the next screen would open from an inactive activity.
                if (!ActivityUtils.isActive(LaunchActivity.this)) {
                    return;
                }
                if (updateRequired) {
                    // The launcher is not finished in this branch and stays under the dialog.
                    new DialogFactory(AppInfo.getInstance()).createUpdateCarNetDialog(LaunchActivity.this).show();
                } else {
                    openFirstScreen(eventManager);
                }
            }
        });
    }

    private void openFirstScreen(AppEventManager eventManager) {
        // Comparing from the constant means a missing extra, which reads as null, is simply no
        // match.
        if (SPOT_ANGEL_VIEW_OPTION.equals(getIntent().getStringExtra(EXTRA_OPTION))) {
            eventManager.postFlagEvent(new FlagEvent(true));
        }
        // Only ACTION_SEND intents carry a shared address; it is posted before the next screen
        // opens.
        if (Intent.ACTION_SEND.equals(getIntent().getAction())) {
            eventManager.onSharedAddress(new SharedAddressEvent(readSharedAddresses()));
        }

        final AuthEvent authEvent = eventManager.getAuthEvent();
        // The time is taken once so both session checks judge the same instant.
        final OffsetDateTime now = OffsetDateTime.now();
        if (authEvent.isFullyValidAt(now)) {
            startActivity(MainActivity.createIntent(this));
        } else if (authEvent.isMpsSessionUsableAt(now)) {
            // startActivities builds a back stack with vehicle auth on top and login beneath it;
            // MainActivity is passed to the vehicle auth flow as its target.
            startActivities(new Intent[] {
                    LoginFlowActivity.createIntent(this),
                    VehicleAuthFlowActivity.createIntent(this, MainActivity.class) });
        } else {
            startActivity(LoginFlowActivity.createIntent(this));
        }
        // Finished in every branch, so going back from the next screen does not return to the
        // launcher.
        finish();
    }

    /**
     * A shared contact comes as a vCard stream, shared text (e.g. from a maps app) as the text
     * extra.
     */
    private List<SharedAddress> readSharedAddresses() {
        // A stream extra wins: when both extras are present the text is ignored.
        final Uri vCardUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        if (vCardUri != null) {
            return VCardParser.readAddresses(getContentResolver(), vCardUri);
        }
        // The text extra is read as it is and may be null when neither extra is set.
        return VCardParser.parseAddressFromText(getIntent().getStringExtra(Intent.EXTRA_TEXT));
    }
}
