/*
 * Declares the Retrofit endpoints used by UserAuthenticatedApi. Each method only builds a Call,
 * which sends nothing until it is enqueued or executed. Every response except logout's is wrapped
 * in a BaseResponseBody.
 */
package com.vw.herbie.data.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import com.vw.herbie.data.api.models.AuthenticateVehicleRequestBody;
import com.vw.herbie.data.api.models.BaseResponseBody;
import com.vw.herbie.data.api.models.account.CreatePasswordRequestBody;
import com.vw.herbie.data.api.models.login.AddVehicleRequestBody;
import com.vw.herbie.data.api.models.vehicles.AuthenticateVehicleResponse;
import com.vw.herbie.data.api.models.vehicles.VehiclesWrapper;
import com.vw.herbie.shared.data.api.models.account.CreatePasswordResponse;

public interface UserAuthenticatedClient {

    /**
     * Typed as Void because only completion matters; the path is relative to the configured base
     * URL.
     */
    @DELETE("logout")
    Call<Void> logout();

    @POST("vehicles")
    Call<BaseResponseBody<VehiclesWrapper>> addVehicle(@Body AddVehicleRequestBody body);

    /**
     * The uid argument replaces {id} in the path, and the body carries the auth code.
     */
    @POST("vehicles/{id}/auth")
    Call<BaseResponseBody<AuthenticateVehicleResponse>> authenticateVehicle(
            @Path("id") String uid,
            @Body AuthenticateVehicleRequestBody body);

    @PUT("account/password")
    Call<BaseResponseBody<CreatePasswordResponse>> createPassword(@Body CreatePasswordRequestBody body);

}
