/*
 * Fills BaseApi's hooks for the connected-vehicle APIs. The base URL comes from the
 * ApiConfiguration, and the final customizeOkHttpClient always installs the universal headers and
 * the session store's cookie jar before calling customizeOkHttpClient2.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.data.api.interceptors.CookieLoggingInterceptor;
import com.vw.herbie.data.api.interceptors.UniversalHeadersInterceptor;
import com.vw.herbie.util.ApiConfiguration;

import okhttp3.OkHttpClient;

/**
 * Base of the connected-vehicle APIs: the configured base URL, the universal headers, the session
 * cookies and, in debug builds, cookie logging. Subclasses add their session headers through
 * customizeOkHttpClient2.
 */
public abstract class BaseVwApi extends BaseApi {

    private final ApiConfiguration config;

    protected BaseVwApi(ApiConfiguration config) {
        this.config = config;
    }

    @Override
    protected String getBaseUrl() {
        return config.getApiBaseUrl();
    }

    @Override
    protected final void customizeOkHttpClient(OkHttpClient.Builder builder) {
        builder.addInterceptor(new UniversalHeadersInterceptor(config))
                .cookieJar(PrefsSessionStore.getInstance().getCookieJar());
        if (config.isDebugEnabled()) {
            builder.addInterceptor(new CookieLoggingInterceptor());
        }
        // Called last, so a subclass's interceptors run after the universal headers one. Because
        // the method above is final, a subclass cannot skip the shared setup.
        customizeOkHttpClient2(builder);
    }

    protected void customizeOkHttpClient2(OkHttpClient.Builder builder) { }
}
