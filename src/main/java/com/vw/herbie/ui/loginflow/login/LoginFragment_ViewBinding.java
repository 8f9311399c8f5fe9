/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches listeners that call the fragment's
 * annotated handlers. Each view that receives a listener is also kept in a field here, so unbind
 * can detach that listener and null every fragment field. The fragment's view fields hold views
 * only between construction of this object and unbind.
 */
package com.vw.herbie.ui.loginflow.login;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.switchviews.CustomSwitchCompatLogIn;
import com.vw.herbie.ui.views.textviews.SecureEntryEditText;

public final class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose handler methods the listeners call.
   */
  private LoginFragment target;

  /**
   * Views that carry listeners, kept only so unbind can remove each listener later.
   */
  private View termsView;
  private View privacyView;
  private View fingerprintContainerView;
  private View fingerprintSwitchView;
  private View signInButtonView;
  private View forgotPasswordButtonView;
  private View noAccountButtonView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw with the quoted description when an id is missing from the
    // layout. A layout that lacks one of these views therefore fails here, not later through a
    // null field.
    target.emailAddressField = Utils.findRequiredViewAsType(source, R.id.field_email_address, "field 'emailAddressField'", EditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'passwordField'", SecureEntryEditText.class);
    target.progressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");
    // The terms link is both a bound field and a click source. The same view is cast into the
    // field and kept in termsView for unbinding.
    view = Utils.findRequiredView(source, R.id.button_security_and_service_terms, "field 'securityAndServiceTerm' and method 'onSecurityAndServiceTermsClicked'");
    target.securityAndServiceTerm = Utils.castView(view, R.id.button_security_and_service_terms, "field 'securityAndServiceTerm'", TextView.class);
    termsView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSecurityAndServiceTermsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_security_and_service_privacy, "field 'securityAndServicePrivacy' and method 'onSecurityAndServicePrivacyClicked'");
    target.securityAndServicePrivacy = Utils.castView(view, R.id.button_security_and_service_privacy, "field 'securityAndServicePrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSecurityAndServicePrivacyClicked();
      }
    });
    // The container field is a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.fingerprint_container, "field 'fingerprintContainer' and method 'onFingerprintEnablingSwitchRowTapped'");
    target.fingerprintContainer = view;
    fingerprintContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFingerprintEnablingSwitchRowTapped();
      }
    });
    // The switch gets a checked-change listener instead of a click listener. That listener also
    // fires when the switch is toggled in code, which is why the fragment's handler checks
    // isPressed.
    view = Utils.findRequiredView(source, R.id.fingerprint_switch, "field 'fingerprintSwitch' and method 'onFingerprintEnablingSwitchToggled'");
    target.fingerprintSwitch = Utils.castView(view, R.id.fingerprint_switch, "field 'fingerprintSwitch'", CustomSwitchCompatLogIn.class);
    fingerprintSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFingerprintEnablingSwitchToggled(p1);
      }
    });
    // Sign-in, forgot-password and no-account are bound only as click sources here. Their fields
    // are filled below through allButtons.
    view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'onSignInButtonClicked'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignInButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forgot_password, "method 'onForgotPasswordButtonClicked'");
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgotPasswordButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_no_account, "method 'onNoAccountButtonClicked'");
    noAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoAccountButtonClicked();
      }
    });
    // The three action buttons are looked up again and cast to Button to build the list in a fixed
    // order. They are the same views that received click listeners above.
    target.allButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.button_sign_in, "field 'allButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.button_forgot_password, "field 'allButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.button_no_account, "field 'allButtons'", Button.class));
  }

  /**
   * Nulls every fragment field first, then detaches each listener and drops the held view.
   */
  @Override public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailAddressField = null;
    target.passwordField = null;
    target.allButtons = null;
    target.progressIndicator = null;
    target.securityAndServiceTerm = null;
    target.securityAndServicePrivacy = null;
    target.fingerprintContainer = null;
    target.fingerprintSwitch = null;

    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    // The switch is detached through its checked-change listener, the same way it was attached.
    fingerprintContainerView.setOnClickListener(null);
    fingerprintContainerView = null;
    ((CompoundButton) fingerprintSwitchView).setOnCheckedChangeListener(null);
    fingerprintSwitchView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
    noAccountButtonView.setOnClickListener(null);
    noAccountButtonView = null;
  }
}
