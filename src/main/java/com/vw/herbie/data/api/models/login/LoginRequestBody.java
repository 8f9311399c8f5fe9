/*
 * Holds login credentials plus push-registration details as the fields of a request body.
 */
package com.vw.herbie.data.api.models.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestBody {

    private final String email;
    private final String password;
    /**
     * Gson writes this field under the JSON key push instead of the field name.
     */
    @SerializedName("push")
    private final PushInfo pushInfo;

    public LoginRequestBody(final String email, final String password, final PushInfo pushInfo) {
        this.email = email;
        this.password = password;
        this.pushInfo = pushInfo;
    }
}
