/*
 * Carries an email address and a new password as the two fields of a request body.
 */
package com.vw.herbie.data.api.models.account;

public class CreatePasswordRequestBody {

    private final String email;
    private final String password;

    public CreatePasswordRequestBody(final String email, final String password) {
        this.email = email;
        this.password = password;
    }
}
