/*
 * Presenter calls for the account screen of an AccountOverviewView: register and unregister, the
 * sign-out tap and sign-out, and three link taps.
 */
package com.vw.herbie.ui.account;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter contract for the account overview screen.
 */
public interface AccountOptionsPresenterContract extends MvpPresenter<AccountOverviewView> {

    void register();

    void unregister();

    void onSignOutTapped();

    void signOut();

    void onTermsTapped();

    void onPrivacyTapped();

    void onAcknowledgementsTapped();
}
