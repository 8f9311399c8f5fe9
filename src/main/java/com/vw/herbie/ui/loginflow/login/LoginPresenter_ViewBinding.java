/*
 * Looks up the terms and privacy TextViews in the given source view and stores them in the
 * presenter's matching fields. unbind nulls both fields again. The lookup fails with the quoted
 * field description if either id is absent from the source view.
 */
package com.vw.herbie.ui.loginflow.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public final class LoginPresenter_ViewBinding implements Unbinder {
  private LoginPresenter target;

  public LoginPresenter_ViewBinding(final LoginPresenter target, View source) {
    this.target = target;

    target.securityAndServicesTerms = Utils.findRequiredViewAsType(source, R.id.button_security_and_service_terms, "field 'securityAndServicesTerms'", TextView.class);
    target.securityAndServicesPrivacy = Utils.findRequiredViewAsType(source, R.id.button_security_and_service_privacy, "field 'securityAndServicesPrivacy'", TextView.class);
  }

  @Override public void unbind() {
    LoginPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.securityAndServicesTerms = null;
    target.securityAndServicesPrivacy = null;
  }
}
