/*
 * Base class for Robolectric tests that drive the whole app against a local StandInServer. A
 * class-level hook starts the server and points the app's API, Places and parking-search addresses
 * at it through system properties. Each test then starts from reset server state, and afterwards
 * the app's singletons and ButterKnife's debounce flag are cleared so the next test begins like a
 * fresh process. Helpers run the main looper until network answers arrive, launch activities from
 * started intents, read a screen's visible texts, and log in through the app's own API clients.
 */
package com.vw.herbie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.UnauthenticatedApi;
import com.vw.herbie.data.api.UserAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.AuthenticateVehicleResponse;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;

import server.StandInServer;

/**
 * Base of the tests that run the app as its manifest starts it (Application, then activities),
 * against the server stand-in on loopback.
 */
public abstract class AppTest {

    /**
     * Static, so later test classes that see this same field reuse the running server instead of
     * starting another.
     */
    protected static StandInServer server;

    /** Runs before the first test's Application is created, so configure() reads these. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, and baseUrl reports the one chosen.
            server = StandInServer.start(0);
        }
        System.setProperty("herbie.api.url", server.baseUrl());
        // The Places (Play services stand-in and web client) and Parkopedia searches.
        System.setProperty("herbie.places.url", server.placesUrl());
        System.setProperty("herbie.places.web.url", server.placesUrl());
        // The same key as ParkopediaUtils.SEARCH_URL_PROPERTY, so the app's parking searches reach
        // this server.
        System.setProperty("herbie.parkopedia.url", server.parkopediaUrl());
    }

    /** Every test starts from the stand-in's seeded server state, whatever ran before it. */
    @Before
    public void resetServer() {
        // Clears changes an earlier test made, such as vehicle fields or expired sessions, so
        // tests do not depend on their order.
        server.state().reset();
    }

    /**
     * Robolectric makes a new Application for each test but keeps the classes, so the app's
     * process-wide singletons are cleared here, as a new process would have them.
     */
    @After
    public void clearProcessState() throws Exception {
        // A click switches ButterKnife's click debouncing off until the main looper runs again,
        // which may not happen before the test ends.
        Field debouncing = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debouncing.setAccessible(true);
        // The field is static, so null is the target object, and true enables debouncing again for
        // the next test's clicks.
        debouncing.setBoolean(null, true);
        for (String name : new String[] {
                "com.vw.herbie.AppEventManager", "com.vw.herbie.PrefsSessionStore", "com.vw.herbie.PrefsStringSetStore",
                "com.vw.herbie.util.AppInfo", "com.vw.herbie.data.api.UnauthenticatedApi",
                "com.vw.herbie.data.api.UserAuthenticatedApi", "com.vw.herbie.data.api.VehicleAuthenticatedApi",
                "com.vw.herbie.data.api.models.parkopedia.ParkopediaApi", "com.vw.herbie.data.api.GooglePlacesWebApi",
                "pl.tajchert.buswear.EventBus", "org.greenrobot.eventbus.EventBus",
                "com.google.firebase.analytics.FirebaseAnalytics" }) {
            Class<?> type;
            try {
                // Some of these classes are absent from a given build, e.g. when a library is not
                // on the classpath. Those are skipped instead of failing the test.
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only static, non-final fields whose type is the class itself, the cached shared
                // instance, are cleared. Constants and other statics are kept.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds; the app's network answers arrive there. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A 10-second deadline, measured on the wall clock, because the answers come from real
        // network threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the tasks queued on the main looper, where the app's callbacks are delivered,
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The check comes after the condition, so a condition that becomes true right at the
            // deadline still passes. fail throws and ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                // A short sleep lets the background network threads make progress between looper
                // runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, and returns that intent. */
    protected static Intent waitForStartedIntent(Activity activity) {
        // A one-element array, because the lambda can only capture an effectively final local.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after it.
        waitFor("an activity to be started", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component in the intent. An implicit intent has none, and this line
        // then fails with a NullPointerException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and makes it visible, as a
        // real launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Lets work posted during startup, such as the first requests' callbacks, run before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The texts a user sees on the activity's screen, top to bottom. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skips hidden and gone views together with their whole subtree, so only what is actually
        // shown is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // The hint is used only when the text is empty, matching what the user actually sees
            // in an empty field.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add(hint.toString());
            }
        }
        // Children are visited depth-first in order, which gives the top-to-bottom order for the
        // usual vertical layouts.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Logs in and unlocks one vehicle with its PIN through the app's own API clients, handing the
     * answers to AppEventManager as the login and PIN screens do.
     */
    protected static void logInWithVehicle(String email, String password, String vehicleId, String pin) {
        final AppEventManager events = AppEventManager.getInstance();
        final boolean[] done = new boolean[2];
        logIn(email, password);
        BaseVehicle vehicle = null;
        // Keeps the last vehicle whose id matches. If none matches, chosen stays null and is
        // handed to the session as null.
        for (BaseVehicle candidate : events.getAuthEvent().getVehicles()) {
            if (candidate.getId().equals(vehicleId)) {
                vehicle = candidate;
            }
        }
        final BaseVehicle chosen = vehicle;
        UserAuthenticatedApi.getSharedInstance().authenticateVehicle(vehicleId, pin, new BaseCallback<AuthenticateVehicleResponse>(events) {
            @Override public void onSuccessfulResponse(AuthenticateVehicleResponse response) {
                events.startVehicleSession(chosen, response.getEstimatedTokenExpirationDateTime());
            }
            // Called whether the request succeeded or failed, so the wait ends either way and any
            // failure shows up in the test's later checks.
            @Override public void onCallCompleted() { done[1] = true; }
        });
        waitFor("vehicle auth", () -> done[1]);
    }

    /** Logs in through the app's own API client and hands the answer to AppEventManager, as the login screen does. */
    protected static void logIn(String email, String password) {
        final AppEventManager events = AppEventManager.getInstance();
        final boolean[] done = new boolean[1];
        UnauthenticatedApi.getSharedInstance().login(email, password, null, new BaseCallback<LoginResponse>(events) {
            // onLoginResponse stores the account and its vehicles, which logInWithVehicle reads
            // next through getAuthEvent.
            @Override public void onSuccessfulResponse(LoginResponse response) { events.onLoginResponse(email, response); }
            @Override public void onCallCompleted() { done[0] = true; }
        });
        waitFor("login", () -> done[0]);
    }

    protected static android.app.Application app() {
        // The Application instance Robolectric created for the current test.
        return RuntimeEnvironment.getApplication();
    }
}
