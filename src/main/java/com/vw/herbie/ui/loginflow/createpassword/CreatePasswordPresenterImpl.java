/*
 * Checks and submits the new password. submitPasswords only acts when the current auth event holds
 * a stale session. In that case, matching passwords go to the user API along with the event's
 * email address, and a mismatch shows a dialog. A successful response is handed to the shared auth
 * manager, and the loading flag drives both the progress indicator and the button.
 */
package com.vw.herbie.ui.loginflow.createpassword;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IUserAuthenticatedApi;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.account.CreatePasswordResponse;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

public final class CreatePasswordPresenterImpl
        extends AttachLoggingPresenter<CreatePasswordView>
        implements CreatePasswordPresenter
{
    private final VehicleEventListener authManager;
    private final IUserAuthenticatedApi userApi;

    public CreatePasswordPresenterImpl(VehicleEventListener authManager,
                                       IUserAuthenticatedApi userApi)
    {
        super();
        this.authManager = authManager;
        this.userApi = userApi;
    }

    /*
     ** Presenter
     */

    @Override
    public void attachView(CreatePasswordView view)
    {
        // Attaching resets loading to off, so a newly attached view starts with the button enabled
        // and progress hidden.
        super.attachView(view);
        setLoading(false);
    }

    /*
     ** CreatePasswordPresenter
     */

    @Override
    public void submitPasswords(String newPassword, String confirmPassword)
    {
        if (!isViewAttached()) return;
        AuthEvent authEvent = authManager.getAuthEvent();
        // The tap is tracked before any check, so it is recorded even when nothing is sent.
        AnalyticsTracker.trackCreatePasswordTap();
        // Without a stale session, the tap has no further effect.
        if (authEvent.hasMpsSession() && authEvent.isMpsSessionStale())
        {
            // The check is exact and case-sensitive; two empty strings match and are sent.
            if (confirmPassword.equals(newPassword))
            {
                setLoading(true);
                userApi.createPassword(authEvent.getEmailAddress(), newPassword, new BaseCallback(authManager)
                {
                    @Override
                    public void onSuccessfulResponse(Validatable validatable) {
                        CreatePasswordResponse response = (CreatePasswordResponse) validatable;
                        handleCreatePasswordResponse(response);
                    }

                    @Override
                    public void onCallCompleted()
                    {
                        // Loading is cleared when the call completes; setLoading ignores a
                        // detached view.
                        setLoading(false);
                    }

                    @Override
                    public void onNonSessionErrorEncountered(NetworkingError error) {
                        // Errors are dropped silently if the view detached while the call was
                        // running.
                        if (!isViewAttached()) return;
                        getView().showNetworkError(error);
                    }
                });
            } else
            {
                getView().showPasswordMismatchError();
            }
        }
    }

    private void handleCreatePasswordResponse(CreatePasswordResponse response) {
        // No view update happens here; the response goes only to the auth manager.
        authManager.onCreatePasswordResponse(response);
    }

    private void setLoading(boolean loading)
    {
        // Guarded because callbacks can arrive after the view detaches.
        if (!isViewAttached()) return;
        getView().setProgressVisible(loading);
        // The button is disabled while loading, which blocks a second submission during the
        // request.
        getView().setCreateButtonEnabled(!loading);
    }
}
