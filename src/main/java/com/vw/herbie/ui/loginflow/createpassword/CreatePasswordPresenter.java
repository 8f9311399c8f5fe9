/*
 * Contract for the create-password presenter: one action that takes the two entered passwords.
 */
package com.vw.herbie.ui.loginflow.createpassword;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface CreatePasswordPresenter extends MvpPresenter<CreatePasswordView>
{
    void submitPasswords(String newPassword, String confirmPassword);
}
