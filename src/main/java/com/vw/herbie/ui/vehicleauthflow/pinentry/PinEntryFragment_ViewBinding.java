/*
 * Binds PinEntryFragment's six views and four string resources from the given root view, and wires
 * the forgot-PIN button to onForgotPinButtonClicked. The button is looked up once and kept in
 * forgotPinButtonView so that unbind can remove its click listener. A missing id or a wrong view
 * type fails at once with a message naming the field. unbind clears every view field but leaves
 * the strings in place, and it may run only once.
 */
package com.vw.herbie.ui.vehicleauthflow.pinentry;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.PinEditText;

public final class PinEntryFragment_ViewBinding implements Unbinder {
  private PinEntryFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's fields are cleared.
   */
  private View forgotPinButtonView;

  public PinEntryFragment_ViewBinding(final PinEntryFragment target, View source) {
    this.target = target;

    View view;
    target.vehicleNameLabel = Utils.findRequiredViewAsType(source, R.id.label_vehicle_name, "field 'vehicleNameLabel'", TextView.class);
    target.vehicleIdLabel = Utils.findRequiredViewAsType(source, R.id.label_vehicle_id, "field 'vehicleIdLabel'", TextView.class);
    target.sessionExpiredInformationLabel = Utils.findRequiredViewAsType(source, R.id.label_session_expired_information, "field 'sessionExpiredInformationLabel'", TextView.class);
    target.pinField = Utils.findRequiredViewAsType(source, R.id.field_pin, "field 'pinField'", PinEditText.class);
    // One lookup serves both the field and the click method; the description names both for error
    // messages.
    view = Utils.findRequiredView(source, R.id.button_forgot_pin, "field 'forgotPinButton' and method 'onForgotPinButtonClicked'");
    target.forgotPinButton = Utils.castView(view, R.id.button_forgot_pin, "field 'forgotPinButton'", Button.class);
    forgotPinButtonView = view;
    // The debouncing listener drops repeat clicks until the main thread has run once after the
    // first, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPinButtonClicked();
      }
    });
    target.progressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");

    // Strings come from the source view's resources and are not cleared by unbind.
    Resources res = source.getResources();
    target.idFormatString = res.getString(R.string.account_number_format_string);
    target.deviceNotSecureText = res.getString(R.string.fingerprint_device_not_secure);
    target.fingerprintNotRegisterText = res.getString(R.string.fingerprint_not_register);
    target.fingerprintGenericErrorMessage = res.getString(R.string.label_title_fingerprint_generic_error);
  }

  @Override
  public void unbind() {
    PinEntryFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNameLabel = null;
    target.vehicleIdLabel = null;
    target.sessionExpiredInformationLabel = null;
    target.pinField = null;
    target.forgotPinButton = null;
    target.progressIndicator = null;

    // Removing the listener drops the button's reference to the fragment through the anonymous
    // listener.
    forgotPinButtonView.setOnClickListener(null);
    forgotPinButtonView = null;
  }
}
