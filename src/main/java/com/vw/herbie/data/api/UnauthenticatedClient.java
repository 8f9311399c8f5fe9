/*
 * Both paths have no leading slash, so Retrofit resolves them under the base URL's path. Both
 * answers come wrapped in BaseResponseBody for BaseCallback to unpack.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.data.api.models.BaseResponseBody;
import com.vw.herbie.data.api.models.bootstrap.Bootstrap;
import com.vw.herbie.data.api.models.login.LoginRequestBody;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths that need no session, relative to the API base URL.
 */
public interface UnauthenticatedClient {

    @POST("login")
    Call<BaseResponseBody<LoginResponse>> login(@Body LoginRequestBody body);

    @GET("bootstrap")
    Call<BaseResponseBody<Bootstrap>> getBootstrap();
}
