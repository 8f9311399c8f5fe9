/*
 * Built once per process under the class lock. Its constructor passes the app's configuration to
 * BaseVwApi and creates the UnauthenticatedClient from the resulting Retrofit. Both calls enqueue,
 * so they return at once and the BaseCallback receives the outcome later.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.data.api.models.bootstrap.Bootstrap;
import com.vw.herbie.data.api.models.login.LoginRequestBody;
import com.vw.herbie.data.api.models.login.PushInfo;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;
import com.vw.herbie.util.ApiConfiguration;
import com.vw.herbie.util.AppInfo;

/**
 * Process-wide singleton for login and the bootstrap check, which need no session headers.
 */
public final class UnauthenticatedApi extends BaseVwApi implements IUnauthenticatedApi {

    private static UnauthenticatedApi sharedInstance;

    public static UnauthenticatedApi getSharedInstance() {
        synchronized (UnauthenticatedApi.class) {
            if (sharedInstance == null) {
                sharedInstance = new UnauthenticatedApi(AppInfo.getInstance());
            }
            return sharedInstance;
        }
    }

    private final UnauthenticatedClient client;

    private UnauthenticatedApi(ApiConfiguration config) {
        // This must come first, because building Retrofit below calls getBaseUrl, which reads the
        // configuration stored here.
        super(config);
        this.client = getConfiguredRetrofitInstance().create(UnauthenticatedClient.class);
    }

    @Override
    public void login(String email, String password, PushInfo pushInfo, BaseCallback<LoginResponse> callback) {
        // Email, password and push info travel together in one JSON body.
        client.login(new LoginRequestBody(email, password, pushInfo)).enqueue(callback);
    }

    @Override
    public void getBootstrap(BaseCallback<Bootstrap> callback) {
        client.getBootstrap().enqueue(callback);
    }
}
