/*
 * Drives BaseCallback directly with hand-built Retrofit responses and failures, and records in
 * order what each of its four hooks receives. Every callback() shares the list seen, so a test
 * reads one answer's effects by index. Each answer adds one entry from a sorting hook and then
 * "completed". The first test checks that a vehicle-session error ends only the vehicle session in
 * the app's auth state. The second checks that every other answer arrives as a value or as a
 * particular NetworkingError subclass.
 */
package com.vw.herbie.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.AppTest;
import com.vw.herbie.data.api.models.BaseResponseBody;
import com.vw.herbie.data.api.models.bootstrap.Bootstrap;
import com.vw.herbie.data.api.models.errors.ApiError;
import com.vw.herbie.data.api.models.errors.InvalidBodyError;
import com.vw.herbie.data.api.models.errors.InvalidJsonError;
import com.vw.herbie.data.api.models.errors.NetworkStateError;
import com.vw.herbie.data.api.models.errors.UnknownNetworkingError;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.events.AuthEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.OffsetDateTime;
import retrofit2.Response;

import server.State;

/** How every API answer is sorted: value, session error (ending that session) or other error. */
@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest extends AppTest {

    /**
     * A fresh list per test, since JUnit builds a new instance for each test method; entries from
     * several callbacks interleave in call order.
     */
    private final List<Object> seen = new ArrayList<>();

    private BaseCallback<Bootstrap> callback() {
        return new BaseCallback<Bootstrap>(AppEventManager.getInstance()) {
            // Only the Boolean from isUsable is kept, so assertions compare true or false rather
            // than a Bootstrap.
            @Override public void onSuccessfulResponse(Bootstrap value) { seen.add(value.isUsable()); }
            @Override protected void onSessionErrorEncountered() { seen.add("session"); }
            @Override public void onNonSessionErrorEncountered(NetworkingError error) { seen.add(error); }
            // Runs after each answer, which is why the second test reads its sorted entries at
            // even indexes only.
            @Override public void onCallCompleted() { seen.add("completed"); }
        };
    }

    /**
     * Every error uses status 401 whatever its body, so the three outcomes the tests expect from
     * it rest on the body alone.
     */
    private static Response<BaseResponseBody<Bootstrap>> error(String body) {
        return Response.error(401, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    private static Response<BaseResponseBody<Bootstrap>> success(String json) {
        // The TypeToken keeps the generic argument of BaseResponseBody<Bootstrap>, which a plain
        // class literal would lose to erasure.
        return Response.success(GsonProvider.getGson().<BaseResponseBody<Bootstrap>>fromJson(json,
                new com.google.gson.reflect.TypeToken<BaseResponseBody<Bootstrap>>() { }.getType()));
    }

    @Test
    public void sessionErrorsEndTheirSession() {
        logInWithVehicle(State.DEMO_EMAIL, State.DEMO_PASSWORD, State.EV_ID, State.EV_PIN);

        // The Call is null; the test relies on onResponse reading only the Response.
        callback().onResponse(null, error("{\"error\":{\"code\":84910220,\"message\":\"vehicle session expired\"}}"));
        AuthEvent afterVehicleError = AppEventManager.getInstance().getAuthEvent();
        assertFalse(afterVehicleError.hasVehicleSessionValidAt(OffsetDateTime.now()));
        // The user session stays usable after the error, so only the vehicle session was ended.
        assertTrue(afterVehicleError.isMpsSessionUsableAt(OffsetDateTime.now()));

        assertEquals("session", seen.get(0));
        assertEquals("completed", seen.get(1));
        // Exactly two entries: neither the value hook nor the non-session error hook ran.
        assertEquals(2, seen.size());
    }

    @Test
    public void otherAnswersAreValuesOrNonSessionErrors() {
        callback().onResponse(null, success("{\"value\":{\"usable\":true}}"));
        // Valid JSON with an empty value still does not reach onSuccessfulResponse; it comes back
        // at index 2 as InvalidBodyError.
        callback().onResponse(null, success("{\"value\":{}}"));
        callback().onResponse(null, error("{\"error\":{\"code\":84910020,\"message\":\"wrong password\"}}"));
        // A body that is not JSON is reported as InvalidJsonError, at index 6.
        callback().onResponse(null, error("<html>busy</html>"));
        // An IOException becomes NetworkStateError, while any other throwable, such as the
        // IllegalStateException below, becomes UnknownNetworkingError.
        callback().onFailure(null, new IOException("offline"));
        callback().onFailure(null, new IllegalStateException("bug"));

        assertEquals(true, seen.get(0));
        assertTrue(seen.get(2) instanceof InvalidBodyError);
        // The server's numeric code is kept on the ApiError as a long.
        assertEquals(84910020L, ((ApiError) seen.get(4)).getCode());
        assertTrue(seen.get(6) instanceof InvalidJsonError);
        assertTrue(seen.get(8) instanceof NetworkStateError);
        assertTrue(seen.get(10) instanceof UnknownNetworkingError);
        // Twelve entries: six answers, two entries each.
        assertEquals(12, seen.size());
    }
}
