/*
 * Shows the curfew alert settings screen: an on/off switch plus the shared notification method
 * editing of the base fragment. User changes to the switch go to the presenter as both the
 * saved-display state and the pending state, and saving sends the switch state with the entered
 * emails and phones. The presenter calls back to set the switch or leave the screen.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.curfew;

import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.BaseEditableAlertOptionsFragment;
import com.vw.herbie.ui.views.switchviews.CustomSwitchCompat;

public final class CurfewAlertOptionsFragment extends BaseEditableAlertOptionsFragment implements SeekBar.OnSeekBarChangeListener, CurfewAlertView
{
    @BindView(R.id.alert_enabling_switch)
    protected CustomSwitchCompat alertEnablingSwitch;

    /*
     * PUBLIC METHODS
     */

    @Override
    public MvpPresenter createPresenter()
    {
        // Delegates to newPresenter, which builds the presenter from the app-wide event manager
        // and API.
        return newPresenter();
    }

    public CurfewAlertPresenter newPresenter()
    {
        return new CurfewAlertOptionsPresenter(AppEventManager.getInstance(), VehicleAuthenticatedApi.getSharedInstance());
    }

    /*
     * BASE VIEW FRAGMENT METHODS
     */

    @Override
    protected void onSaveAlert()
    {
        ((CurfewAlertPresenter) presenter).saveAlert(alertEnablingSwitch.isChecked(), getEmailAddresses(), getPhoneNumbers());
    }

    /*
     * VIEW
     */

    @Override
    public void setAlertEnabled(final boolean enabled)
    {
        // Changing the checked state here also fires onAlertEnablingSwitchToggled, which ignores
        // it because the switch is not pressed.
        alertEnablingSwitch.setChecked(enabled);
    }

    /*
     * BASE EDITABLE ALERT OPTIONS FRAGMENT METHODS
     */

    @Override
    protected int getTitleRes()
    {
        return R.string.label_title_curfew_alert;
    }

    @Override public void navigateBack()
    {
        // Leaves by popping the back stack; the presenter calls this when no curfew options are
        // available.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /*
     * INTERFACE METHODS
     */

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {
        // Changes from code are ignored; only user drags report the switch's current state.
        if(fromUser)
        {
            ((CurfewAlertPresenter) presenter).onEnabledChanged(alertEnablingSwitch.isChecked());
        }
    }

    @Override public void onStartTrackingTouch(final SeekBar seekBar)
    {
        // Requirement.
    }

    @Override public void onStopTrackingTouch(final SeekBar seekBar)
    {
        // Requirement.
    }

    /*
     * BUTTERKNIFE CALLBACKS
     */

    @OnClick(R.id.row_alert_enabling_switch)
    protected void onAlertEnablingSwitchRowTapped()
    {
        // Toggling from code is ignored by the checked-change handler because the switch itself is
        // not pressed, so the presenter is told here, with the new state read back.
        alertEnablingSwitch.toggle();
        ((CurfewAlertPresenter) presenter).setSavedEnabled(alertEnablingSwitch.isChecked());
        ((CurfewAlertPresenter) presenter).onEnabledChanged(alertEnablingSwitch.isChecked());
    }

    /**
     * Receives every checked change, including those from setAlertEnabled and the row tap.
     */
    @OnCheckedChanged(R.id.alert_enabling_switch)
    protected void onAlertEnablingSwitchToggled(final boolean checked)
    {
        // Ignore if from view being reloaded.
        if(alertEnablingSwitch.isPressed())
        {
            ((CurfewAlertPresenter) presenter).setSavedEnabled(checked);
            ((CurfewAlertPresenter) presenter).onEnabledChanged(checked);
        }
    }

    /*
     * LIFECYCLE
     */

    @Override
    public int getLayoutResId()
    {
        // The base fragment inflates this layout.
        return R.layout.fragment_curfew_options;
    }
}
