/*
 * Contract for the login flow presenter, covering activity start and stop and back-press handling
 * forwarded from LoginFlowActivity.
 */
package com.vw.herbie.ui.loginflow;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface LoginFlowPresenter extends MvpPresenter<LoginFlowView>
{
    void onActivityStart();

    void onActivityStop();

    void handleBackPressed();
}
