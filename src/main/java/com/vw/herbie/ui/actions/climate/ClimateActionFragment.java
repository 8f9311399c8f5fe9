/*
 * Drives the climate command button on a Wear screen. The presenter built in providePresenter
 * starts observing in onStart, stops in onStop, and in between calls one of the show methods. Each
 * show method stores a label and a drawable in two private fields, sets the button's enabled state
 * or disabled style, and then calls refreshView. getCommandText and getButtonDrawable hand those
 * two fields to the base fragment. The bound drawables and strings are assigned by the companion
 * binding class.
 */
package com.vw.herbie.ui.actions.climate;

import android.graphics.drawable.Drawable;

import butterknife.BindDrawable;
import butterknife.BindString;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.ui.actions.WearCommandActionFragment;

public class ClimateActionFragment extends WearCommandActionFragment implements ClimateActionView {

    @BindDrawable(R.drawable.ic_lg_climate_on)
    protected Drawable climateOnImage;
    /**
     * The off image also stands in for the turning-off transition and the unknown state.
     */
    @BindDrawable(R.drawable.ic_lg_climate_off)
    protected Drawable climateOffImage;
    @BindDrawable(R.drawable.ic_lg_battery_1)
    protected Drawable lowBatteryImage;

    @BindString(R.string.vehicle_climate_turn_on)
    protected String turnOnText;
    @BindString(R.string.vehicle_climate_turn_off)
    protected String turnOffText;
    @BindString(R.string.vehicle_climate_turning_on)
    protected String turningOnText;
    @BindString(R.string.vehicle_climate_turning_off)
    protected String turningOffText;
    @BindString(R.string.vehicle_climate_unknown)
    protected String unknownText;
    @BindString(R.string.vehicle_climate_low_battery)
    protected String lowBatteryText;

    /**
     * Current label and image. Both stay null until a show method sets them, or until
     * getCommandText substitutes its dash.
     */
    private String statusText;
    private Drawable statusImage;

    @Override
    public MvpPresenter createPresenter() {
        // Mosby asks for the presenter here. The casts in onStart and onStop rely on it being a
        // ClimateActionPresenter.
        return providePresenter();
    }

    public ClimateActionPresenter providePresenter() {
        return new ClimateActionPresenterImpl(AppEventManager.getInstance());
    }

    @Override
    public String getCommandText() {
        // Before any state arrives, the label falls back to a dash. The dash is stored, so it
        // stays until a show method replaces statusText.
        if(statusText==null){
            statusText = "-";
        }
        return statusText;
    }

    @Override
    public Drawable getButtonDrawable() {
        return statusImage;
    }

    @Override
    public void onStop() {
        ((ClimateActionPresenter) getPresenter()).stopObserving();
        super.onStop();
    }

    @Override
    public void onStart() {
        ((ClimateActionPresenter) getPresenter()).startObserving();
        // The presenter starts observing before the base onStart runs. onStop mirrors this by
        // stopping observation before the base onStop.
        super.onStart();
    }


    @Override
    public void showClimateOff() {
        setButtonEnabled(true);
        statusText = turnOffText;
        statusImage = climateOffImage;
        refreshView();
    }

    @Override
    public void showClimateOn() {
        setButtonEnabled(true);
        statusText = turnOnText;
        statusImage = climateOnImage;
        refreshView();
    }

    @Override
    public void showClimateTransition(boolean isOff) {
        // During a transition the button is disabled. isOff true shows the turning-off text with
        // the off image; false shows the turning-on text with the on image.
        setButtonEnabled(false);
        if (isOff) {
            statusText = turningOffText;
            statusImage = climateOffImage;
        } else {
            statusText = turningOnText;
            statusImage = climateOnImage;
        }
        refreshView();
    }


    @Override
    public void showClimateUnknown() {
        // The unknown and low-battery states do not call setButtonEnabled. They switch to the
        // disabled style instead, so the enabled flag keeps whatever value the previous state set.
        statusText = unknownText;
        statusImage = climateOffImage;
        setDisabledButtonStyle();
        refreshView();
    }

    @Override
    public void showLowBattery() {
        statusText = lowBatteryText;
        statusImage = lowBatteryImage;
        setDisabledButtonStyle();
        refreshView();
    }

    @Override
    public void setDisabledButtonStyle() {
        // Disabled look: clear fill, a white border at the disabled width, the progress ring at
        // 100, and the label pushed down by the disabled top padding. Only normalButtonColor is
        // changed, not the pressed color.
        normalButtonColor = getResources().getColor(R.color.wear_clear, null);
        delayedConfirmationView.setCircleColor(normalButtonColor);
        delayedConfirmationView.setCircleBorderColor(getResources().getColor(R.color.wear_white, null));
        delayedConfirmationView.setCircleBorderWidth(getResources().getDimension(R.dimen.command_action_button_disabled_border_width));
        delayedConfirmationView.setProgress(100);
        commandActionText.setPadding(0, getResources().getInteger(R.integer.padding_top_disabled_button), 0, 0);
    }
}
