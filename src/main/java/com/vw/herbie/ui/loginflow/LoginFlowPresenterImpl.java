/*
 * Runs the login flow as a two-step state machine, LOGIN and CREATE_PASSWORD, driven by events
 * from the auth manager. On start it reads the current auth event to pick a step, then registers
 * for main-thread callbacks; stop unregisters again. An auth event with a usable session
 * unregisters the presenter and opens the vehicle auth flow; other events move between the two
 * steps. The state field records the last step shown and decides what back does.
 */
package com.vw.herbie.ui.loginflow;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IUserAuthenticatedApi;
import com.vw.herbie.data.events.SharedAddressEvent;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.EventUtils;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;
import com.vw.herbie.ui.FragmentTransition;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

public final class LoginFlowPresenterImpl
        extends AttachLoggingPresenter<LoginFlowView>
        implements LoginFlowPresenter
{
    private final VehicleEventListener authManager;
    private final IUserAuthenticatedApi userApi;
    /**
     * Package-private and null until goToStep first runs from onActivityStart.
     */
    Step state;

    public LoginFlowPresenterImpl(VehicleEventListener authManager,
                                  IUserAuthenticatedApi userApi)
    {
        super();
        this.authManager = authManager;
        this.userApi = userApi;
    }

    @Override
    public void onActivityStart()
    {
        AuthEvent authEvent = authManager.getAuthEvent();
        // An existing but stale session starts on the create-password step; anything else,
        // including no session at all, starts on login.
        if (authEvent.hasMpsSession() && authEvent.isMpsSessionStale())
        {
            goToStep(Step.CREATE_PASSWORD, FragmentTransition.IMMEDIATE);
        } else
        {
            goToStep(Step.LOGIN, FragmentTransition.IMMEDIATE);
        }
        // Registration comes after the step is chosen, so sticky events delivered on registration
        // find a fragment already on screen.
        authManager.register(this);
    }

    @Override
    public void onActivityStop()
    {
        authManager.unregister(this);
    }

    @Override
    public void handleBackPressed()
    {
        switch (state)
        {
            case LOGIN:
                handleExit();
                break;

            // On the create-password step, back logs the user out instead of exiting. The progress
            // indicator stays up until the logout callback runs.
            case CREATE_PASSWORD:
                if (!isViewAttached()) return;
                getView().setProgressVisible(true);
                userApi.logout(() -> {
                    if (isViewAttached()) getView().setProgressVisible(false);
                    // onLogout is called even if the view detached while logout was in flight;
                    // only the progress update is skipped.
                    authManager.onLogout();
                });
                break;
        }
    }

    private void goToStep(Step logIn, FragmentTransition fragmentTransition)
    {
        switch (logIn)
        {
            case LOGIN:
                getView().showLoginFragment(fragmentTransition);
                break;

            case CREATE_PASSWORD:
                getView().showCreatePasswordFragment(fragmentTransition);
                break;
        }
        // state is set only after the fragment is shown, so the event handler compares against the
        // step actually on screen.
        state = logIn;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthEvent event)
    {
        if (!isViewAttached()) return;
        // One timestamp feeds both session checks so they judge the same instant.
        OffsetDateTime currentTime = OffsetDateTime.now();
        // A usable session wins first. A stale session that is still valid moves LOGIN to
        // CREATE_PASSWORD with ADVANCE. Anything else moves CREATE_PASSWORD back to LOGIN with
        // RETURN. The state checks keep the current fragment from being shown again.
        if (event.isMpsSessionUsableAt(currentTime))
        {
            onAuthFinished();
        } else if (event.hasMpsSession() && event.isMpsSessionStale() && event.isMpsSessionValidAt
                (currentTime))
        {
            if (Step.LOGIN.equals(state))
            {
                goToStep(Step.CREATE_PASSWORD, FragmentTransition.ADVANCE);
            }
        } else
        {
            if (Step.CREATE_PASSWORD.equals(state))
            {
                goToStep(Step.LOGIN, FragmentTransition.RETURN);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventUtils event)
    {
        if (!isViewAttached()) return;
        getView().showAlertDialog();
        // Because this subscription is sticky, the event is cleared through the manager once the
        // dialog has been shown.
        authManager.clearSessionExpiredEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SharedAddressEvent event) {
        // An empty address list shows the not-found toast and drops the event. Any other list, even
        // one entry, only asks the user to sign in.
        if (event.getAddresses().size() == 0) {
            getView().showAddressNotFoundToast();
            authManager.removeSharedAddress();
        } else {
            getView().showSignInRequiredToast();
        }
    }

    /*
     ** Actions
     */

    private void unregister()
    {
        // Guarded by isRegistered because both onActivityStop and the exit or finish actions
        // unregister this presenter, so it can reach here more than once.
        if (authManager.isRegistered(this)) authManager.unregister(this);
    }

    private void handleExit()
    {
        if (!isViewAttached()) return;
        unregister();
        // Unregistering first means no auth event can swap fragments while the app is closing.
        getView().exitApp();
    }

    private void onAuthFinished()
    {
        if (!isViewAttached()) return;
        unregister();
        // Unregistering before leaving keeps later auth events from changing fragments in this
        // flow while the vehicle auth flow starts.
        getView().openVehicleAuthFlow();
    }

    /*
    ** Internal enumerations
     */

    enum Step
    {
        LOGIN,
        CREATE_PASSWORD,
    }
}
