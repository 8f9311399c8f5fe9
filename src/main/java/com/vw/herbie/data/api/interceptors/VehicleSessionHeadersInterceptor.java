/*
 * Sends the request, then, if a vehicle session is active, reads a new expiry time from the
 * X-Vendor-Token-Expires response header and passes it to the app-wide event manager; the response
 * itself is returned untouched.
 */
package com.vw.herbie.data.api.interceptors;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.util.DateTimeParser;
import com.vw.herbie.shared.util.Validators;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.threeten.bp.OffsetDateTime;

public class VehicleSessionHeadersInterceptor implements Interceptor {

    private static final String VEHICLE_SESSION_EXPIRATION_KEY = "X-Vendor-Token-Expires";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request must go first because the expiry comes back on the response.
        Response response = chain.proceed(chain.request());

        AuthEvent authEvent = AppEventManager.getInstance().getAuthEvent();
        if (!authEvent.hasVehicleSession()) {
            return response;
        }

        // Update timestamp for the (already authenticated) vehicle session
        String expiryTimestamp = response.header(VEHICLE_SESSION_EXPIRATION_KEY, null);
        // A missing or blank header, or a value DateTimeParser cannot read (null), leaves the
        // stored expiry as it was.
        if (Validators.isNotBlank(expiryTimestamp)) {
            OffsetDateTime timestamp = DateTimeParser.parseDateTime(expiryTimestamp);

            if (timestamp != null) {
                AppEventManager.getInstance().updateVehicleSessionExpiration(timestamp);
            }
        }

        return response;
    }
}
