/*
 * Lazily builds one Retrofit per API object from the subclass's base URL and client hook plus the
 * shared Gson. Subclass constructors call getConfiguredRetrofitInstance and create their Retrofit
 * interface from it.
 */
package com.vw.herbie.data.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance of one API: its base URL, its OkHttp client as the subclass
 * customizes it, and the app's Gson. Answers are handed to the callbacks on the main thread,
 * since they update the screens.
 */
public abstract class BaseApi {

    /**
     * One handler shared by every API; posting to it is how Retrofit delivers callbacks on the
     * main thread.
     */
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());

    private Retrofit retrofit;

    protected abstract String getBaseUrl();

    /**
     * Hook for interceptors and other client settings; the default adds nothing.
     */
    protected void customizeOkHttpClient(OkHttpClient.Builder builder) { }

    /**
     * Built on first use, so a subclass's fields are set by the time its hooks run.
     */
    protected synchronized Retrofit getConfiguredRetrofitInstance() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            customizeOkHttpClient(builder);
            // Retrofit rejects a base URL whose path lacks a trailing slash, so getBaseUrl must
            // return one that ends in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .callbackExecutor(MAIN_THREAD::post)
                    .build();
        }
        return retrofit;
    }
}
