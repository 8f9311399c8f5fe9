package com.vw.herbie.data.api.interceptors;

import java.io.IOException;

import logging.tree.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieLoggingInterceptor implements Interceptor {

    private static final String SET_COOKIE_HEADER = "Set-Cookie";
    private static final String COOKIE_HEADER = "Cookie";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Endpoint label is method plus URL host, reused to tie the response log line to its
        // request.
        String endpoint = request.b() + " " + request.a().h();

        // Null when the request carries no Cookie header; the log then prints "null".
        String cookieHeader = request.a(COOKIE_HEADER);
        Logger.tag("Network").debug("REQUEST (%s) Cookies: %s", endpoint, cookieHeader);

        Response response = chain.proceed(request);

        // Reads only one Set-Cookie value even when the response sends several.
        String setCookeHeader = response.a(SET_COOKIE_HEADER);
        Logger.tag("Network").debug("RESPONSE (%s) Cookies: %s", endpoint, setCookeHeader);

        return response;
    }
}
