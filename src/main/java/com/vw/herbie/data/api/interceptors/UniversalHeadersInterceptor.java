/*
 * Adds JSON Accept and Content-Type headers and a User-Agent to every request; the User-Agent
 * string is built once from ApiConfiguration when the interceptor is created and reused for each
 * call.
 */
package com.vw.herbie.data.api.interceptors;

import com.vw.herbie.util.ApiConfiguration;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class UniversalHeadersInterceptor implements Interceptor {

    private final String userAgentString;

    public UniversalHeadersInterceptor(final ApiConfiguration apiConfiguration) {
        // The result has the form appName/baseVersion (platform; build:versionCode; osName
        // osVersion) deviceInfo.
        userAgentString = apiConfiguration.getAppName() + "/" + apiConfiguration.getBaseAppVersionName()
                + " (" + apiConfiguration.getPlatform()
                + "; build:" + apiConfiguration.getVersionCode()
                + "; " + apiConfiguration.getOsName() + " " + apiConfiguration.getOsVersion() + ") "
                + apiConfiguration.getDeviceInfo();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends instead of replacing, so a request that already has one of these
        // headers ends up with two values.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("User-Agent", userAgentString)
                .build());
    }
}
