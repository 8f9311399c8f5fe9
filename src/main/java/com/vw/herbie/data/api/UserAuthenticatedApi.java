/*
 * Wraps the Retrofit client for endpoints that need a logged-in user, as a lazily created
 * process-wide singleton built from the app's configuration and event manager. Each request method
 * first reads the current AuthEvent from the event listener. If the session checks fail, it
 * reports an expired session and sends nothing; otherwise it builds the request body and enqueues
 * the call asynchronously with the caller's callback. Logout skips the session check and signals
 * completion whatever happens.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.interceptors.UserSessionHeadersInterceptor;
import com.vw.herbie.data.api.models.AuthenticateVehicleRequestBody;
import com.vw.herbie.data.api.models.account.CreatePasswordRequestBody;
import com.vw.herbie.data.api.models.login.AddVehicleRequestBody;
import com.vw.herbie.data.api.models.vehicles.AuthenticateVehicleResponse;
import com.vw.herbie.data.api.models.vehicles.VehiclesWrapper;
import com.vw.herbie.shared.data.api.models.account.CreatePasswordResponse;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.ApiConfiguration;

import okhttp3.OkHttpClient;

import org.threeten.bp.OffsetDateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserAuthenticatedApi extends BaseVwApi implements IUserAuthenticatedApi {
    /**
     * Guarded by the class lock in both static accessors; null means the next getSharedInstance
     * call builds a fresh instance.
     */
    private static UserAuthenticatedApi sharedInstance = null;

    public static UserAuthenticatedApi getSharedInstance() {
        // Doing the null check under the lock keeps two threads from each creating an instance.
        synchronized (UserAuthenticatedApi.class) {
            if (UserAuthenticatedApi.sharedInstance == null) {
                UserAuthenticatedApi.sharedInstance =
                        new UserAuthenticatedApi(AppInfo.getInstance(), AppEventManager.getInstance());
            }
        }
        return UserAuthenticatedApi.sharedInstance;
    }

    /**
     * Instances already handed out stay usable, but the next getSharedInstance builds a new one
     * with a new client.
     */
    public static void clearSharedInstance() {
        synchronized (UserAuthenticatedApi.class) {
            UserAuthenticatedApi.sharedInstance = null;
        }
    }

    private final UserAuthenticatedClient client;
    private final VehicleEventListener eventBus;

    /**
     * Protected so a configuration and listener other than the app singletons can be supplied. The
     * client is created after super(config) so that the configured Retrofit instance is available.
     */
    protected UserAuthenticatedApi(ApiConfiguration config, VehicleEventListener eventBus) {
        super(config);
        this.eventBus = eventBus;
        this.client = getConfiguredRetrofitInstance().create(UserAuthenticatedClient.class);
    }

    @Override
    protected void customizeOkHttpClient2(OkHttpClient.Builder builder) {
        // Every request sent through this builder's client carries the session header interceptor.
        builder.addInterceptor(new UserSessionHeadersInterceptor());
    }

    @Override
    public void createPassword(final String email, final String password,
                               BaseCallback<CreatePasswordResponse> callback) {
        // On any failed check the callback is never invoked and eventBus.onUserSessionExpired() runs instead, so
        // callers must not wait on the callback alone.
        final AuthEvent authEvent = this.eventBus.getAuthEvent();

        // All three session checks must pass before the request is sent
        if (!authEvent.hasMpsSession()
                || !authEvent.isMpsSessionStale()
                || !authEvent.isMpsSessionValidAt(OffsetDateTime.now())) {

            this.eventBus.onUserSessionExpired();
            return;
        }

        final CreatePasswordRequestBody createPasswordBody = new CreatePasswordRequestBody(email, password);
        this.client.createPassword(createPasswordBody).enqueue(callback);
    }

    @Override
    public void authenticateVehicle(final String vehicleId, final String authCode,
                                    BaseCallback<AuthenticateVehicleResponse> callback) {
        // On a failed usability check the callback is never called; only the expired-session event
        // fires.
        final AuthEvent authEvent = this.eventBus.getAuthEvent();
        if (!authEvent.isMpsSessionUsableAt(OffsetDateTime.now())) {
            this.eventBus.onUserSessionExpired();
            return;
        }

        final AuthenticateVehicleRequestBody body = new AuthenticateVehicleRequestBody(authCode);
        // vehicleId fills the {id} path segment, while authCode travels in the body.
        this.client.authenticateVehicle(vehicleId, body).enqueue(callback);
    }

    @Override
    public void addVehicle(final String vin, final String authCode,
                           BaseCallback<VehiclesWrapper> callback) {
        final AuthEvent authEvent = this.eventBus.getAuthEvent();
        if (!authEvent.isMpsSessionUsableAt(OffsetDateTime.now())) {
            this.eventBus.onUserSessionExpired();
            return;
        }

        // Unlike authenticateVehicle, the vehicle is identified by its VIN in the body rather than
        // in the path.
        final AddVehicleRequestBody body = new AddVehicleRequestBody(vin, authCode);
        this.client.addVehicle(body).enqueue(callback);
    }

    @Override
    public void logout(final OnCompletionListener onCompletionListener) {
        // There is no session check here, so logout is attempted even when the session has
        // expired.
        this.client.logout().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // This runs for any HTTP status, not only success, so callers can finish local
                // sign-out whatever the server answers.
                onCompletionListener.onComplete();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Network or conversion failures also count as completion, and the Throwable is
                // discarded.
                onCompletionListener.onComplete();
            }
        });
    }
}
