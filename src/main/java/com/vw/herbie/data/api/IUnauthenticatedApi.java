/*
 * Login and the bootstrap fetch; both answer through a BaseCallback, which sorts results into
 * success and error hooks.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.data.api.models.bootstrap.Bootstrap;
import com.vw.herbie.data.api.models.login.PushInfo;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;

/**
 * Requests made before there is any session.
 */
public interface IUnauthenticatedApi {
    void login(String email, String password, PushInfo pushInfo, BaseCallback<LoginResponse> callback);
    void getBootstrap(BaseCallback<Bootstrap> callback);
}
