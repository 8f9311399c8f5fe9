package com.vw.herbie.ui.account;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * View contract driven by AccountOptionsPresenter for the account overview screen.
 */
public interface AccountOverviewView extends MvpView {

    void setProgressVisible(boolean b);

    void showSignedInAs(String sessionId);

    void openUrl(String url);

    void showVersion(String version);

    void showSignOutConfirmation();

    void showAcknowledgements();

    void showCopyright();
}
