/*
 * Starts the watch program under WearApplication, with the phone side of the watch link in the
 * same process. It sets up what the phone app would, signs in with the server's electric car, and
 * waits for that car's status. It then opens WearMainActivity and prints its class and visible
 * texts. It is run on its own rather than as part of the test suite.
 */
package com.vw.herbie;

import android.app.Activity;

import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.events.WearEventCommunicator;
import com.vw.herbie.ui.WearMainActivity;
import com.vw.herbie.util.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.State;

/**
 * The watch program's start command (README): its own application, WearApplication, with the
 * phone's side of the watch link in the same process, signed in with the stand-in's electric car; then
 * the watch's first screen, WearMainActivity, whose texts it prints. Not part of the test suite
 * (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class)
public class StartWatch extends AppTest {

    @Test
    public void start() {
        // WearApplication does not initialize AppInfo, so it is set up here with the server's
        // address before any API client is used.
        AppInfo.initialize(app(), true, false, server.baseUrl(), server.baseUrl(), "", "", null);
        // Creates the WearEventCommunicator service, the phone side of the watch link, in this
        // process.
        Robolectric.setupService(WearEventCommunicator.class);
        // Signs in and unlocks the electric car with its PIN, so vehicle calls are authorised.
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);
        // Requests the status, and the wait lets its answer arrive before the watch screen opens.
        VehicleAuthenticatedApi.getSharedInstance().getCachedVehicleStatus();
        waitFor("the vehicle status", () -> AppEventManager.getInstance().getVehicleStatus() != null);

        // The watch screen is built only after the status is known, so its first texts reflect the
        // car.
        Activity screen = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        System.out.println("Server stand-in: " + server.baseUrl());
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
