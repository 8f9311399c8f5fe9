/*
 * Attaches the access token from the app-wide auth state as the X-CarNet-Token header when a
 * session of that kind exists; otherwise the request goes out unchanged.
 */
package com.vw.herbie.data.api.interceptors;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.shared.data.events.AuthEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class UserSessionHeadersInterceptor implements Interceptor {

    private static final String MPS_SESSION_TOKEN_KEY = "X-CarNet-Token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The auth state is read on every call, so a token changed elsewhere applies from the next
        // request on.
        AuthEvent authEvent = AppEventManager.getInstance().getAuthEvent();

        if (authEvent.hasMpsSession()) {
            String userSessionId = authEvent.getAccessToken();
            // A session flagged as present but holding a null token still proceeds, just without
            // the header.
            if (userSessionId != null) {
                return chain.proceed(chain.request().newBuilder()
                        .addHeader(MPS_SESSION_TOKEN_KEY, userSessionId)
                        .build());
            } else {
                return chain.proceed(chain.request());
            }
        } else {
            return chain.proceed(chain.request());
        }
    }
}
