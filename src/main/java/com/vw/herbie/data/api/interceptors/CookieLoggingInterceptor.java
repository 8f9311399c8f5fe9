/*
 * Logs the Cookie header of each outgoing request and the Set-Cookie header of its response at
 * debug level under the "Network" tag, then returns the response unchanged; both lines carry the
 * same method-and-host label so they can be paired.
 */
package com.vw.herbie.data.api.interceptors;

import java.io.IOException;

import timber.log.Timber;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieLoggingInterceptor implements Interceptor {

    private static final String SET_COOKIE_HEADER = "Set-Cookie";
    private static final String COOKIE_HEADER = "Cookie";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String endpoint = request.method() + " " + request.url().host();

        String cookieHeader = request.header(COOKIE_HEADER);
        Timber.tag("Network").d("REQUEST (%s) Cookies: %s", endpoint, cookieHeader);

        Response response = chain.proceed(request);

        // header() gives only the last Set-Cookie value when several arrive, or null when there is
        // none.
        String setCookeHeader = response.header(SET_COOKIE_HEADER);
        Timber.tag("Network").d("RESPONSE (%s) Cookies: %s", endpoint, setCookeHeader);

        return response;
    }
}
