/*
 * Retrofit hands each call's outcome here. onResponse unpacks a successful BaseResponseBody into
 * onSuccessfulResponse, and every other answer becomes a NetworkingError that onError sorts into
 * session and non-session cases. Transport failures in onFailure skip the session check.
 * Subclasses override the four empty hooks, which run on whatever thread the Retrofit callback
 * executor uses; for APIs built by BaseApi that is the main thread.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.models.BaseResponseBody;
import com.vw.herbie.data.api.models.errors.ApiError;
import com.vw.herbie.data.api.models.errors.BaseApiErrorBody;
import com.vw.herbie.data.api.models.errors.InvalidBodyError;
import com.vw.herbie.data.api.models.errors.InvalidCharsetError;
import com.vw.herbie.data.api.models.errors.InvalidJsonError;
import com.vw.herbie.data.api.models.errors.NetworkStateError;
import com.vw.herbie.data.api.models.errors.UnknownNetworkingError;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;

import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts every answer of the API into a valid value, a session error or another error. An invalid
 * user session ends the sessions through the event bus's onUserSessionExpired(), an invalid vehicle session
 * through onVehicleSessionExpired(). onCallCompleted() runs last in every case.
 */
public class BaseCallback<T extends Validatable> implements Callback<BaseResponseBody<T>> {

    private final VehicleEventListener eventBus;

    public BaseCallback(VehicleEventListener eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onResponse(Call<BaseResponseBody<T>> call, Response<BaseResponseBody<T>> response) {
        BaseResponseBody<T> body = response.body();
        // A 2xx status alone is not enough: the body must also be present and hold a valid
        // success. Otherwise a 2xx answer falls through to readError, where errorBody() is null
        // and the result is an InvalidBodyError with null text.
        if (response.isSuccessful() && body != null && body.containsValidSuccess()) {
            onSuccessfulResponse(body.getValue());
        } else {
            onError(readError(response));
        }
        onCallCompleted();
    }

    @Override
    public void onFailure(Call<BaseResponseBody<T>> call, Throwable t) {
        // An IOException means the request failed at the network level. Any other throwable
        // becomes an UnknownNetworkingError, and its cause is not passed on.
        onNonSessionErrorEncountered(t instanceof IOException ? new NetworkStateError(t) : new UnknownNetworkingError());
        onCallCompleted();
    }

    private NetworkingError readError(Response<BaseResponseBody<T>> response) {
        ResponseBody errorBody = response.errorBody();
        String text = null;
        try {
            text = errorBody != null ? errorBody.string() : null;
            // Gson returns null for null text, which ends in an InvalidBodyError; malformed JSON
            // throws JsonParseException instead.
            BaseApiErrorBody error = GsonProvider.getGson().fromJson(text, BaseApiErrorBody.class);
            if (error != null && error.isValid()) {
                return error.getApiError();
            }
            return new InvalidBodyError(text);
        } catch (JsonParseException e) {
            return new InvalidJsonError(text);
        } catch (UnsupportedCharsetException e) {
            return new InvalidCharsetError();
        } catch (IOException e) {
            return new NetworkStateError(e);
        }
    }

    private void onError(NetworkingError error) {
        // The user session is tested first, so an error flagging both sessions only reports
        // onUserSessionExpired.
        if (error instanceof ApiError && ((ApiError) error).indicatesUserSessionIsInvalid()) {
            eventBus.onUserSessionExpired();
            onSessionErrorEncountered();
        } else if (error instanceof ApiError && ((ApiError) error).indicatesVehicleSessionIsInvalid()) {
            eventBus.onVehicleSessionExpired();
            onSessionErrorEncountered();
        } else {
            onNonSessionErrorEncountered(error);
        }
    }

    public void onSuccessfulResponse(T value) { }

    protected void onSessionErrorEncountered() { }

    public void onNonSessionErrorEncountered(NetworkingError networkingError) { }

    public void onCallCompleted() { }
}
