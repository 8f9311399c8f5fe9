/*
 * Screen for entering and confirming a new password. The button click reads both fields and hands
 * them to the presenter. The presenter validates them and calls back through the view methods here
 * for the mismatch dialog, network error dialogs, progress and button state. Both password fields
 * are masked again on every resume.
 */
package com.vw.herbie.ui.loginflow.createpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IUserAuthenticatedApi;
import com.vw.herbie.data.api.UserAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.BaseToolbarFragment;
import com.vw.herbie.ui.views.textviews.SecureEntryEditText;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;

public final class CreatePasswordFragment
        extends BaseToolbarFragment
        implements CreatePasswordView {

    /**
     * Both password fields and the button are bound from the layout by
     * CreatePasswordFragment_ViewBinding.
     */
    @BindView(R.id.field_new_password) protected SecureEntryEditText newPasswordField;
    @BindView(R.id.field_confirm_password) protected SecureEntryEditText confirmPasswordField;
    @BindView(R.id.button_create_password) protected Button createPasswordButton;
    @BindView(R.id.progress_indicator) protected View progressIndicator;
    @BindString(R.string.dialog_message_password_mismatch) protected String dialogMessagePasswordMismatchErrorString;

    @Override public CreatePasswordPresenter createPresenter() {
        // These are the same shared instances LoginFlowActivity uses, so both presenters read one
        // auth state.
        VehicleEventListener appEventManager = AppEventManager.getInstance();
        IUserAuthenticatedApi userAuthenticatedApi =
                UserAuthenticatedApi.getSharedInstance();
        return new CreatePasswordPresenterImpl(appEventManager, userAuthenticatedApi);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // The second argument to setTitleRes is set to true.
        super.onViewCreated(view, savedInstanceState);
        getToolbarHelper().setTitleRes(R.string.label_title_create_password, true);
    }

    @Override
    public void onResume()
    {
        // Masking runs before super.onResume, so the fields are hidden again whenever the fragment
        // comes back to the foreground.
        maskPasswordFields();

        super.onResume();
    }

    /*
     ** CreatePasswordView
     */

    @OnClick(R.id.button_create_password) protected void onCreatePasswordButtonClick() {
        // Text is passed on as typed, with no trimming, so the presenter's exact comparison treats
        // "abc " and "abc" as a mismatch.
        String newPassword = newPasswordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        ((CreatePasswordPresenter) presenter).submitPasswords(newPassword, confirmPassword);
    }

    @Override
    public void showPasswordMismatchError()
    {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        // A message dialog with the mismatch text and a null third argument, shown through the
        // base fragment.
        showDialog(dialogFactory.createMessageDialog(getContext(),
                dialogMessagePasswordMismatchErrorString, null));
    }

    @Override
    public void showNetworkError(NetworkingError error)
    {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        // The network error dialog is built with the hosting activity rather than the fragment's
        // context.
        showDialog(dialogFactory.createNetworkErrorDialog(getActivity(), error));
    }

    @Override
    public void setProgressVisible(boolean show) {
        // GONE removes the indicator from layout instead of leaving empty space.
        progressIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCreateButtonEnabled(boolean enable)
    {
        // The presenter disables the button while a request is loading.
        createPasswordButton.setEnabled(enable);
    }

    /*
    ** Internal
     */

    public void maskPasswordFields()
    {
        newPasswordField.setSecureEntry(true);
        confirmPasswordField.setSecureEntry(true);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_create_password;
    }
}
