/*
 * Launches the app's LaunchActivity against the StandInServer, follows it to the last activity it
 * started, launches that activity, and prints its class and visible texts. It is run on its own
 * rather than as part of the test suite.
 */
package com.vw.herbie;

import android.app.Activity;
import android.content.Intent;

import com.vw.herbie.ui.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the manifest's launcher against the server stand-in and prints
 * the screen it reaches. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // setup runs LaunchActivity through resume, so whatever it does on start has already
        // happened.
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = waitForStartedIntent(launcher);
        // Drains the remaining started intents, keeping the last one as the screen reached.
        for (Intent more; (more = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity()) != null; ) {
            next = more;
        }
        // Launches the chosen screen as the system would, so its own startup requests run against
        // the server.
        Activity screen = launch(next);

        System.out.println("Server stand-in: " + server.baseUrl());
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
