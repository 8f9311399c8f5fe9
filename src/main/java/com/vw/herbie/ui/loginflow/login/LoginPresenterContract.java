package com.vw.herbie.ui.loginflow.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface LoginPresenterContract extends MvpPresenter<LoginView> {

	/**
	 * Causes an attempt to be performed to log in with the given credentials.
	 *
	 * @param email the email to sign in with
	 */
	void signIn(final String email, final String password);

	/**
	 * Stores whether biometric login should be used.
	 */
	void setFingerprintEnabled(final boolean enabled);
	void requestPasswordReset();

	void openRegistration();

	void openTerms();

	void openPrivacyPolicy();

	void onViewStarted();

	void onViewStopped();
}
