/*
 * Lists the operations the create-password presenter calls on its screen: dialogs for a password
 * mismatch and for network failures, plus progress and button toggles tied to loading.
 */
package com.vw.herbie.ui.loginflow.createpassword;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

public interface CreatePasswordView extends MvpView
{
    void showNetworkError(NetworkingError error);

    void setProgressVisible(boolean show);

    void setCreateButtonEnabled(boolean enabled);

    void showPasswordMismatchError();
}
