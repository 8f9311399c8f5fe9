/*
 * Binds the two toast strings of LoginFlowActivity from resources. It binds no views, so unbinding
 * only drops the reference to the target.
 */
package com.vw.herbie.ui.loginflow;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.verizontelematics.vwcarnet.R;

public final class LoginFlowActivity_ViewBinding implements Unbinder {
  private LoginFlowActivity target;

  @Deprecated
  public LoginFlowActivity_ViewBinding(LoginFlowActivity target, View source) {
    this(target, source.getContext());
  }

  /**
   * Strings are read from the given context's resources and written straight into the activity's
   * protected fields.
   */
  public LoginFlowActivity_ViewBinding(LoginFlowActivity target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    target.searchDestinationSignInRequiredString = res.getString(R.string.toast_search_destination_sign_in_required);
    target.addressNotFoundString = res.getString(R.string.toast_search_destination_address_not_found);
  }

  @Override
  public void unbind() {
    LoginFlowActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set the
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
