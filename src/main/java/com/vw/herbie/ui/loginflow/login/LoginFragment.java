/*
 * Login screen view: it collects the email and password, forwards each tap to a
 * LoginPresenterContract, and shows the state the presenter pushes back, such as progress, enabled
 * buttons, the fingerprint row, error dialogs and opened links. onCreate checks the fingerprint
 * hardware once and creates the main-thread Handler, and later calls depend on both. newPresenter
 * passes that Handler to the presenter, and updateFingerprintVisibility reads the stored flag.
 * onStart and onStop bracket the presenter's event-bus registration.
 */
package com.vw.herbie.ui.loginflow.login;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.data.api.UnauthenticatedApi;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.UriIntents;
import com.vw.herbie.ui.views.switchviews.CustomSwitchCompatLogIn;
import com.vw.herbie.ui.views.textviews.SecureEntryEditText;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;

import java.util.List;

public final class LoginFragment extends BaseFragment implements LoginView {
  @BindView(R.id.field_email_address) protected EditText emailAddressField;

  @BindView(R.id.field_password) protected SecureEntryEditText passwordField;
  /**
   * The three action buttons that setButtonsEnabled switches together. The terms and privacy links
   * and the fingerprint row are not in this list, so they stay tappable while a login is pending.
   */
  @BindViews({R.id.button_sign_in, R.id.button_forgot_password, R.id.button_no_account}) protected List<Button> allButtons;

  @BindView(R.id.progress_indicator) protected View progressIndicator;

  @BindView(R.id.button_security_and_service_terms) protected TextView securityAndServiceTerm;

  @BindView(R.id.button_security_and_service_privacy) protected TextView securityAndServicePrivacy;

  @BindView(R.id.fingerprint_container) protected View fingerprintContainer;
  @BindView(R.id.fingerprint_switch) protected CustomSwitchCompatLogIn fingerprintSwitch;

  /**
   * Set once in onCreate. It is true only on API 24 or higher, when a FingerprintManager exists,
   * hardware is detected and at least one fingerprint is enrolled.
   */
  private boolean fingerprintAvailable;

  private Handler mainHandler;

  @Override public MvpPresenter createPresenter() {
    return newPresenter();
  }

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must be assigned before newPresenter runs, because the presenter's constructor calls
    // postDelayed on this Handler.
    mainHandler = new Handler(Looper.getMainLooper());

    // Below Android N the fingerprint row stays hidden, whatever hardware the device has.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      final FingerprintManager manager = getActivity().getSystemService(FingerprintManager.class);

      if (manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints()) {
        fingerprintAvailable = true;
      } else {
        fingerprintAvailable = false;
      }
    } else {
      fingerprintAvailable = false;
    }
  }

  @Override public int getLayoutResId() {
    return R.layout.fragment_login;
  }

  /**
   * After the fragment starts, the presenter registers for events and clears any stored
   * fingerprint login.
   */
  @Override public void onStart() {
    super.onStart();

    ((LoginPresenterContract) presenter).onViewStarted();
  }

  /**
   * The presenter is stopped before the superclass. It unregisters only if it is still registered,
   * so stopping after the push event has already unregistered it is harmless.
   */
  @Override public void onStop() {
    ((LoginPresenterContract) presenter).onViewStopped();

    super.onStop();
  }

  @Override public void onResume() {
    super.onResume();
    // Turns secure entry back on for the password field on every resume, not only the first.
    maskPassword();
  }

  /**
   * Builds the presenter from app singletons plus this fragment's mainHandler. The presenter's
   * 30-second wait for the push event starts inside this constructor call.
   */
  public LoginPresenterContract newPresenter() {
    return new LoginPresenter(AppInfo.getInstance(), AppEventManager.getInstance(),
        UnauthenticatedApi.getSharedInstance(),
        new CwpEndpointProvider(AppInfo.getInstance()), mainHandler, PrefsSessionStore.getInstance());
  }

  public void maskPassword() {
    passwordField.setSecureEntry(true);
  }

  @Override public void openUrl(final String url) {
    startActivity(UriIntents.viewUrlIntent(url));
  }

  /**
   * The presenter passes false while credentials are pending and true once they are cleared.
   */
  @Override public void setButtonsEnabled(final boolean enabled) {
    for (final Button button : allButtons) {
      button.setEnabled(enabled);
    }
  }

  @Override public void updateFingerprintVisibility() {
    fingerprintContainer.setVisibility(fingerprintAvailable ? View.VISIBLE : View.GONE);
  }

  @Override public void showProgress(final boolean showing) {
    progressIndicator.setVisibility(showing ? View.VISIBLE : View.GONE);
  }

  @Override public void showError(final NetworkingError error) {
    final DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
    showDialog(dialogFactory.createNetworkErrorFaqDialog(getActivity(), error));
  }

  /**
   * Passes the raw field text, empty strings included, straight to the presenter. No validation
   * happens here.
   */
  @OnClick(R.id.button_sign_in) protected void onSignInButtonClicked() {
    ((LoginPresenterContract) presenter).signIn(emailAddressField.getText().toString(), passwordField.getText().toString());
  }

  @OnClick(R.id.button_forgot_password) protected void onForgotPasswordButtonClicked() {
    ((LoginPresenterContract) presenter).requestPasswordReset();
  }

  @OnClick(R.id.button_no_account) protected void onNoAccountButtonClicked() {
    ((LoginPresenterContract) presenter).openRegistration();
  }

  @OnClick(R.id.button_security_and_service_terms) protected void onSecurityAndServiceTermsClicked() {
    ((LoginPresenterContract) presenter).openTerms();
  }

  @OnClick(R.id.button_security_and_service_privacy) protected void onSecurityAndServicePrivacyClicked() {
    ((LoginPresenterContract) presenter).openPrivacyPolicy();
  }

  /**
   * Tapping the row flips the switch in code, which also fires onFingerprintEnablingSwitchToggled.
   * That handler ignores the change because the switch is not pressed, so the new state is
   * reported once, from here.
   */
  @OnClick(R.id.fingerprint_container) protected void onFingerprintEnablingSwitchRowTapped() {
    // Custom layout switch
    fingerprintSwitch.toggle();
    ((LoginPresenterContract) presenter).setFingerprintEnabled(fingerprintSwitch.isChecked());
  }

  /**
   * isPressed is true only for a touch on the switch itself. This filters out the toggle made in
   * code by the row handler, so one change is not reported twice.
   */
  @OnCheckedChanged(R.id.fingerprint_switch) protected void onFingerprintEnablingSwitchToggled(final boolean isChecked) {
    if (fingerprintSwitch.isPressed()) {
      ((LoginPresenterContract) presenter).setFingerprintEnabled(isChecked);
    }
  }
}
