package com.vw.herbie.ui.account;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IUserAuthenticatedApi;
import com.vw.herbie.data.api.OnCompletionListener;
import com.vw.herbie.data.api.UserAuthenticatedApi;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AccountOptionsPresenter extends AttachLoggingPresenter<AccountOverviewView> implements
        AccountOptionsPresenterContract {

    private final VehicleEventListener eventListener;
    private final IUserAuthenticatedApi userApi;
    private final CwpEndpointProvider endpointProvider;
    /**
     * The latest auth event, or null until one arrives; it is kept so later redraws can show the
     * email.
     */
    private AuthEvent authEvent;

    public AccountOptionsPresenter(VehicleEventListener eventListener,
                                   UserAuthenticatedApi userApi, CwpEndpointProvider endpointProvider) {
        this.eventListener = eventListener;
        this.userApi = userApi;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public void register() {
        // Registering delivers any sticky auth event at once, which triggers the first redraw.
        eventListener.register(this);
    }

    @Override
    public void unregister() {
        eventListener.unregister(this);
    }

    @Override
    public void onSignOutTapped() {
        if (!isViewAttached()) {return;}

        getView().showSignOutConfirmation();
    }

    @Override
    public void signOut() {
        if (!isViewAttached()) {return;}

        // Progress is shown before the logout request and hidden in its completion callback.
        getView().setProgressVisible(true);

        userApi.logout(new OnCompletionListener() {
            @Override
            public void onComplete() {
                // The view may have detached while the logout was running, so the check is
                // repeated before hiding progress.
                if (isViewAttached()) {
                    getView().setProgressVisible(false);
                }

                // The listener is told of the logout whether or not a view is still attached.
                eventListener.onLogout();

                // Analytics event
                AnalyticsTracker.trackSignOutConfirm();
            }
        });
    }

    @Override
    public void onTermsTapped() {
        if (!isViewAttached()) {return;}

        getView().openUrl(endpointProvider.getTermsOfServiceUrl());
    }

    @Override
    public void onPrivacyTapped() {
        if (!isViewAttached()) {return;}

        getView().openUrl(endpointProvider.getPrivacyPolicyUrl());
    }

    @Override
    public void onAcknowledgementsTapped() {
        if (!isViewAttached()) {return;}

        getView().showAcknowledgements();
    }

    /**
     * This is a sticky main-thread subscription, so the last auth event posted before registration
     * is delivered as soon as the presenter registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AuthEvent authEvent) {
        this.authEvent = authEvent;

        updateView();
    }

    private void updateView() {
        if (!isViewAttached()) {return;}

        getView().showCopyright();

        if ("3.5.2" != null) {
            // Keeps only the first whitespace-separated token of the version string; for example,
            // "3.5.2 beta" would show as 3.5.2.
            String version = "3.5.2".split("\\s+")[0];
            if (version != null && !version.isEmpty()) {
                getView().showVersion(version);
            }
        }

        // The email is shown only when an auth event exists and it has an active session.
        if (authEvent != null && authEvent.hasMpsSession()) {
            getView().showSignedInAs(authEvent.getEmailAddress());
        }
    }
}
