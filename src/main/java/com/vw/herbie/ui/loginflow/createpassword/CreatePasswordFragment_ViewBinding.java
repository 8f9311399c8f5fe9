/*
 * Binds the create-password fragment's two fields, button, progress view and mismatch message from
 * the inflated layout; the base class binds the toolbar parts. Each findRequiredView call throws
 * with the named field in its message if the view is missing.
 */
package com.vw.herbie.ui.loginflow.createpassword;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseToolbarFragment_ViewBinding;
import com.vw.herbie.ui.views.textviews.SecureEntryEditText;

public final class CreatePasswordFragment_ViewBinding extends BaseToolbarFragment_ViewBinding<CreatePasswordFragment> {
  /**
   * Holds the button view that carries the click listener.
   */
  private View createPasswordButtonView;

  public CreatePasswordFragment_ViewBinding(final CreatePasswordFragment target, View source) {
    super(target, source);

    View view;
    target.newPasswordField = Utils.findRequiredViewAsType(source, R.id.field_new_password, "field 'newPasswordField'", SecureEntryEditText.class);
    target.confirmPasswordField = Utils.findRequiredViewAsType(source, R.id.field_confirm_password, "field 'confirmPasswordField'", SecureEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.button_create_password, "field 'createPasswordButton' and method 'onCreatePasswordButtonClick'");
    target.createPasswordButton = Utils.castView(view, R.id.button_create_password, "field 'createPasswordButton'", Button.class);
    createPasswordButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePasswordButtonClick();
      }
    });
    target.progressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");

    // The mismatch message is read from the root view's resources.
    Resources res = source.getResources();
    target.dialogMessagePasswordMismatchErrorString = res.getString(R.string.dialog_message_password_mismatch);
  }
}
