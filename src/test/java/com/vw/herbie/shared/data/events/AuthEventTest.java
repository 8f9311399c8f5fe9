/*
 * Logs in with a vehicle and checks how the AuthEvent's session checks answer now, an hour later,
 * and once the vehicle or the vehicle session is removed.
 */
package com.vw.herbie.shared.data.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.AppTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.OffsetDateTime;

import server.State;

/** The session rules that the launcher, the redirect and every request check. */
@RunWith(RobolectricTestRunner.class)
public class AuthEventTest extends AppTest {

    @Test
    public void validityNeedsTheUserSessionAndAnUnexpiredVehicleSession() {
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);
        AuthEvent event = AppEventManager.getInstance().getAuthEvent();
        OffsetDateTime now = OffsetDateTime.now();

        assertTrue(event.isValid());
        assertTrue(event.isFullyValidAt(now));
        assertFalse("the vehicle session runs out first", event.isFullyValidAt(now.plusHours(1)));
        // An hour on, the user session is still usable while full validity is not: full validity
        // ends with the shorter vehicle session.
        assertTrue(event.isMpsSessionUsableAt(now.plusHours(1)));

        // Emptying the session's base vehicles alone is enough to drop the vehicle session.
        AuthEvent withoutTheVehicle = event.withMpsSession(event.getMpsSession().withBaseVehicles(new ArrayList<>()));
        assertFalse(withoutTheVehicle.hasVehicleSession());
        // An event built by withMpsSessionOnly has a session that is not usable even now.
        assertFalse(event.withMpsSessionOnly().isMpsSessionUsableAt(now));
    }
}
