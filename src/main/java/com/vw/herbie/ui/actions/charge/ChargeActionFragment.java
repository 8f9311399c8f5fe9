/*
 * Charge command screen: the presenter, built around the shared AppEventManager, drives one of
 * four view states, each of which sets the label and icon fields read through getCommandText and
 * getButtonDrawable and then repaints through refreshView. The charge and stop-charging states
 * keep the button enabled, while the unplugged and transition states disable it, and unplugged
 * also applies the clear disabled style. The presenter is started before the base onStart reads
 * the label and icon, and stopped before the base onStop.
 */
package com.vw.herbie.ui.actions.charge;

import android.graphics.drawable.Drawable;

import butterknife.BindDrawable;
import butterknife.BindString;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.ui.actions.WearCommandActionFragment;

public class ChargeActionFragment extends WearCommandActionFragment implements ChargeActionView {

    @BindDrawable(R.drawable.ic_lg_stop_charging)
    protected Drawable stopChargingActionButtonImageDrawable;

    @BindDrawable(R.drawable.ic_lg_battery_charging)
    protected Drawable chargeActionButtonImageDrawable;

    @BindDrawable(R.drawable.ic_lg_unplugged)
    protected Drawable unpluggedActionButtonImageDrawable;

    @BindString(R.string.action_command_charge)
    protected String actionCommandChargeText;

    @BindString(R.string.action_command_stop_charging)
    protected String actionCommandStopChargingText;

    @BindString(R.string.action_command_unplugged)
    protected String actionCommandUnpluggedText;

    @BindString(R.string.action_command_stopping)
    protected String actionCommandStoppingText;

    @BindString(R.string.action_command_starting)
    protected String actionCommandStartingText;

    private String commandText;
    private Drawable buttonDrawable;

    @Override
    public void onStop() {
        ((ChargeActionPresenter) getPresenter()).stop();
        super.onStop();
    }

    @Override
    public void onStart() {
        ((ChargeActionPresenter) getPresenter()).start();
        super.onStart();
    }

    @Override
    public String getCommandText() {
        // Until a show method runs, the label is a dash; the icon has no such default and stays
        // null.
        if (commandText == null) {
            commandText = "-";
        }
        return commandText;
    }

    @Override
    public Drawable getButtonDrawable() {
        return buttonDrawable;
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public ChargeActionPresenter newPresenter() {
        // Each call builds a new presenter on the shared AppEventManager instance.
        return new ChargeActionPresenterImpl(AppEventManager.getInstance());
    }

    @Override
    public void showStopCharging() {
        setButtonEnabled(true);
        commandText = actionCommandStopChargingText;
        buttonDrawable = stopChargingActionButtonImageDrawable;
        refreshView();
    }

    @Override
    public void showUnplugged() {
        // Disables first; setDisabledButtonStyle then overwrites the stored colours with the clear
        // one, and a later showCharging or showStopCharging restores them through
        // setButtonEnabled(true).
        setButtonEnabled(false);
        commandText = actionCommandUnpluggedText;
        buttonDrawable = unpluggedActionButtonImageDrawable;
        setDisabledButtonStyle();
        refreshView();
    }

    @Override
    public void showCharging() {
        setButtonEnabled(true);
        commandText = actionCommandChargeText;
        buttonDrawable = chargeActionButtonImageDrawable;
        refreshView();
    }

    @Override
    public void showTransition(boolean charging) {
        setButtonEnabled(false);

        if (charging) {
            commandText = actionCommandStartingText;
            buttonDrawable = chargeActionButtonImageDrawable;
        } else {
            commandText = actionCommandStoppingText;
            buttonDrawable = stopChargingActionButtonImageDrawable;
        }

        refreshView();
    }
}
