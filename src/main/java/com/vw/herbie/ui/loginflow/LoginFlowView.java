/*
 * Lists the operations the login flow presenter calls on its screen: switching between the two
 * fragments with a transition, leaving the flow, showing the session-expired dialog, toggling
 * progress and showing the two search-destination toasts.
 */
package com.vw.herbie.ui.loginflow;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.ui.FragmentTransition;

public interface LoginFlowView extends MvpView
{
    void showLoginFragment(FragmentTransition fragmentTransition);

    void showCreatePasswordFragment(FragmentTransition fragmentTransition);

    void openVehicleAuthFlow();

    void exitApp();

    void showAlertDialog();

    void setProgressVisible(boolean show);

    void showSignInRequiredToast();

    void showAddressNotFoundToast();
}
