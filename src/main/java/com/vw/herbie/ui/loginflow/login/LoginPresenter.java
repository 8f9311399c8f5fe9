/*
 * Coordinates login by holding a sign-in request until the push-notification data for this device
 * is known, then sending it. Push becomes ready either when a MessageEvent arrives on the event
 * bus or when a 30-second timer started in the constructor fires. After the timer, login goes
 * ahead without push info. While credentials are pending, the view shows progress and the action
 * buttons are disabled. They are cleared when the call completes.
 */
package com.vw.herbie.ui.loginflow.login;

import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.SessionStore;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IUnauthenticatedApi;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.data.api.models.errors.ApiError;
import com.vw.herbie.data.api.models.login.PushInfo;
import com.vw.herbie.data.events.MessageEvent;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;
import com.vw.herbie.util.ApiConfiguration;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LoginPresenter extends AttachLoggingPresenter<LoginView> implements
		LoginPresenterContract {
	/**
	 * How long to wait for the push event before logging in without it.
	 */
	private static final long LOGIN_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30L);

	/**
	 * Delivers MessageEvent to this presenter and receives successful login results through
	 * onLoginResponse.
	 */
	private final VehicleEventListener eventBus;
	private final IUnauthenticatedApi unauthenticatedApi;
	private final CwpEndpointProvider endpointProvider;

	private final Handler handler;

	/**
	 * onEvent removes this callback, so it runs only if no MessageEvent came first. It marks push
	 * as ready and, when a view is attached, sends any pending login with pushInfo still null.
	 */
	private final Runnable timeoutRunnable = new Runnable() {
		@Override public void run() {
			pushReady = true;

			// With no view attached, pushReady stays set, so a later signIn logs in at once.
			if (!isViewAttached()) {
				return;
			}

			attemptLogin();
		}
	};

	@BindView(R.id.button_security_and_service_terms) protected TextView securityAndServicesTerms;

	@BindView(R.id.button_security_and_service_privacy) protected TextView securityAndServicesPrivacy;

	private final ApiConfiguration deviceInfo;
	private final SessionStore fingerprintSettings;

	/**
	 * Non-null while a login is waiting or in flight. This field alone decides the progress and
	 * button state.
	 */
	private Credentials pendingCredentials;

	/**
	 * Set to true by the timeout or by the event, and never reset.
	 */
	private boolean pushReady;
	/**
	 * Stays null when the event has no message or when the timeout fires first.
	 */
	private PushInfo pushInfo;

	public LoginPresenter(final ApiConfiguration deviceInfo, final VehicleEventListener eventBus,
						  final IUnauthenticatedApi unauthenticatedApi, final CwpEndpointProvider endpointProvider, final Handler handler,
						  final PrefsSessionStore settings) {

		this.deviceInfo = deviceInfo;
		this.eventBus = eventBus;
		this.unauthenticatedApi = unauthenticatedApi;
		this.endpointProvider = endpointProvider;

		this.handler = handler;
		this.fingerprintSettings = settings;

		// The timer starts when the presenter is built, not when a view attaches.
		handler.postDelayed(timeoutRunnable, LOGIN_TIMEOUT_MILLIS);
	}

	@Override public void attachView(final LoginView view) {
		super.attachView(view);
		// Brings a newly attached view in line with current state, for example showing progress if
		// credentials were already pending.
		updateView();
	}

	/**
	 * Runs on every start. After onEvent has unregistered, a later start registers again, and the
	 * stored fingerprint login is cleared each time.
	 */
	@Override public void onViewStarted() {
		eventBus.register(this);

		AnalyticsTracker.trackLoginViewAppear();

		//reset earlier login data from biometric login provided any.
		fingerprintSettings.clearFingerprintLogin();
	}

	@Override public void onViewStopped() {
		// onEvent may already have unregistered, so this check avoids a second unregister.
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
	}

	@Override public void signIn(final String email, final String password) {
		if (!isViewAttached()) {
			return;
		}

		// Storing the credentials first shows progress and disables the buttons. For example, a
		// sign-in at 5 seconds with no event yet stays pending until the event arrives or the
		// timer fires at 30 seconds.
		setCredentials(new Credentials(email, password));
		attemptLogin();
	}

	@Override public void requestPasswordReset() {
		if (isViewAttached()) {
			getView().openUrl(endpointProvider.getForgotPasswordUrl());
			AnalyticsTracker.trackForgotPasswordTap();
		}
	}

	@Override public void openRegistration() {
		if (isViewAttached()) {
			getView().openUrl(endpointProvider.getRegistrationUrl());
			AnalyticsTracker.trackNoAccountTap();
		}
	}

	@Override public void openPrivacyPolicy() {
		if (isViewAttached()) {
			getView().openUrl(endpointProvider.getPrivacyPolicyUrl());
		}
	}

	@Override public void setFingerprintEnabled(final boolean enabled) {
		fingerprintSettings.setBiometricEnabled(enabled);
	}

	@Override public void openTerms() {
		if (isViewAttached()) {
			getView().openUrl(endpointProvider.getTermsOfServiceUrl());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void onEvent(final MessageEvent e) {
		// Cancelling the timer and unregistering means this subscription handles one event and the
		// timeout no longer fires.
		handler.removeCallbacks(timeoutRunnable);
		eventBus.unregister(this);

		final String pushNotification = e.getMessage();
		if (pushNotification != null) {
			pushInfo = new PushInfo(deviceInfo.getDeviceId(), pushNotification);
		}

		pushReady = true;
		attemptLogin();
	}

	private void setCredentials(final Credentials credentials) {
		pendingCredentials = credentials;
		updateView();
	}

	private void clearCredentials() {
		pendingCredentials = null;
		updateView();
	}

	/**
	 * Sends only when both credentials and push readiness are present. Whichever of signIn,
	 * onEvent or the timeout comes last triggers the call.
	 */
	private void attemptLogin() {
		if (pendingCredentials == null) {
			return;
		}

		if (!pushReady) {
			return;
		}

		// Kept in a local so the success handler can still pass the email after pendingCredentials
		// has been cleared.
		final String email = pendingCredentials.email;
		unauthenticatedApi.login(email, pendingCredentials.password, pushInfo,
				new BaseCallback(eventBus) {
					@Override public void onSuccessfulResponse(final Validatable response) {
						handleLoginResponse((LoginResponse) response);
					}

					// Clearing the credentials hides progress and re-enables the buttons through
					// updateView.
					@Override public void onCallCompleted() {
						if (isViewAttached()) {
							clearCredentials();
						}
					}

					public void handleLoginResponse(final LoginResponse loginResponse) {
						eventBus.onLoginResponse(email, loginResponse);
						AnalyticsTracker.trackLoginSuccess();
					}

					@Override public void onNonSessionErrorEncountered(final NetworkingError e) {
						if (isViewAttached()) {
							getView().showError(e);
							// One particular ApiError code is counted as an invalid password.
							// Every other error, including errors that are not ApiError, goes to
							// the generic error tracker.
							if (e instanceof ApiError && ((ApiError) e).getCode()
									== 84910020L) {
								AnalyticsTracker.trackLoginInvalidPassword();
							} else {
								AnalyticsTracker.trackLoginError();
							}
						}
					}
				});
	}

	private void updateView() {
		if (!isViewAttached()) {
			return;
		}

		getView().updateFingerprintVisibility();
		// Progress shows, and the buttons are disabled, exactly when credentials are pending.
		getView().showProgress(pendingCredentials != null);
		getView().setButtonsEnabled(pendingCredentials == null);
	}

	/**
	 * Holds one sign-in attempt's input until it is sent and cleared.
	 */
	private static final class Credentials {
		private final String email;
		private final String password;

		Credentials(final String email, final String password) {
			this.email = email;
			this.password = password;
		}
	}
}
