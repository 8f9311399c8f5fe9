/*
 * Shows the climate tab: the target and outside temperature labels, the climate and defrost
 * switches, and the buttons that lower or raise the temperature. User input goes one way, to the
 * presenter, which every handler here casts to ClimatePresenter. The presenter calls back through
 * the ClimateStatusView methods to set label text, switch checks and which controls are enabled.
 * The switch listeners are attached in onViewCreated after the superclass call, so the switch
 * fields must already be bound by then. Status messages for operations in progress go to the
 * inherited statusView as static labels.
 */
package com.vw.herbie.ui.climate;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.ui.BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment;
import com.vw.herbie.ui.views.switchviews.CustomSwitch;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;

import java.util.List;

/**
 * {@link ClimateStatusFragment} is a {@link Fragment} subclass that displays
 * current climate status.
 */
public final class ClimateStatusFragment
        extends BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment
        implements ClimateStatusView {

    /**
     * Status-bar texts shown while a climate or defrost start or stop operation is in progress.
     */
    @BindString(R.string.label_vehicle_status_starting_climate_control)
    protected String startingClimateControlStatusString;
    @BindString(R.string.label_vehicle_status_stopping_climate_control)
    protected String stoppingClimateControlStatusString;
    @BindString(R.string.label_vehicle_status_starting_defrost)
    protected String startingDefrostStatusString;
    @BindString(R.string.label_vehicle_status_stopping_defrost)
    protected String stoppingDefrostStatusString;



    /**
     * The format strings take a single integer through String.format, and the Hi and Low texts
     * replace the number at the ends of the range.
     */
    @BindString(R.string.format_string_temperature_target)
    protected String targetTemperatureFormatString;
    @BindString(R.string.label_temperature_target_hi)
    protected String targetTemperatureHiString;
    @BindString(R.string.label_temperature_target_low)
    protected String targetTemperatureLowString;
    @BindString(R.string.label_number_value_unknown)
    protected String targetTemperatureUnknownString;
    @BindString(R.string.format_string_temperature_outside)
    protected String outsideTemperatureFormatString;

    /**
     * Text colors for the switch labels: the default color while the switches are enabled, and the
     * inactive color while they are disabled.
     */
    @BindColor(R.color.label_vehicle_status_fg_default)
    protected int vehicleStatusTextColor;
    @BindColor(R.color.label_vehicle_status_fg_inactive)
    protected int inactiveVehicleStatusTextColor;

    @BindView(R.id.label_temperature_target)
    protected TextView targetTemperatureLabel;
    @BindView(R.id.label_temperature_outside)
    protected TextView outsideTemperatureLabel;

    /**
     * The temperature layout and both step buttons, so that one call enables or disables them
     * together.
     */
    @BindViews({ R.id.layout_temperature,
            R.id.button_temperature_decrease,
            R.id.button_temperature_increase })
    protected List<View> temperatureViews;

    @BindViews({ R.id.label_climate, R.id.label_defrost })
    protected List<TextView> switchLabels;

    /**
     * Holds the same two widgets as climateSwitch and defrostSwitch, in the same
     * climate-then-defrost order as switchLabels, for bulk updates.
     */
    @BindViews({ R.id.switch_climate, R.id.switch_defrost })
    protected List<CustomSwitch> customSwitches;

    @BindView(R.id.switch_climate)
    protected CustomSwitch climateSwitch;

    @BindView(R.id.switch_defrost)
    protected CustomSwitch defrostSwitch;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_climate_status;
    }

    @Override
    public int getTabLayoutResId() {
        return R.drawable.tab_climate;
    }

    @Override
    public int getTabTitleResId() {
        return R.string.tab_label_climate;
    }

    /**
     * The casts to ClimatePresenter in the handlers below rely on this method returning a
     * ClimatePresenter.
     */
    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return createClimatePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listeners are attached only after the superclass has set up the view.
        super.onViewCreated(view, savedInstanceState);
        bindSwitchListeners();
    }

    /**
     * Connects the presenter to the shared event manager and the shared authenticated API
     * instances.
     */
    public ClimatePresenter createClimatePresenter() {
        return new ClimateStatusPresenter(AppEventManager.getInstance(),
                VehicleAuthenticatedApi.getSharedInstance());
    }

    @OnClick(R.id.button_temperature_decrease)
    protected void onDecreaseTemperatureClicked() {
        ((ClimatePresenter) presenter).decreaseTargetTemperature();
    }

    @OnClick(R.id.button_temperature_increase)
    protected void onIncreaseTemperatureClicked() {
        ((ClimatePresenter) presenter).increaseTargetTemperature();
    }

    @Override
    public void setTemperatureControlsEnabled(boolean enabled) {
        for (View control : temperatureViews)
            control.setEnabled(enabled);
    }

    @Override
    public void setSwitchesEnabled(boolean enabled) {
        // The label colors change along with the enabled state, so that disabled switches also
        // look inactive.
        updateSwitchLabelColors(enabled);

        for (CustomSwitch customSwitch : customSwitches)
            customSwitch.setEnabled(enabled);


    }

    @Override
    public void showStartingClimateControl() {
        statusView.showStaticLabel(startingClimateControlStatusString);
    }

    @Override
    public void showStoppingClimateControl() {
        statusView.showStaticLabel(stoppingClimateControlStatusString);
    }

    @Override
    public void showStartingDefrost() {
        statusView.showStaticLabel(startingDefrostStatusString);
    }

    @Override
    public void showStoppingDefrost() {
        statusView.showStaticLabel(stoppingDefrostStatusString);
    }

    @Override
    public void showTargetTemperature(int degrees) {
        // The presenter keeps the value between 59 and 88, so only the two end values reach the
        // first two branches. For example, 59 shows the Low text, 88 shows the Hi text, and 72 is
        // formatted as a number.
        if (degrees <= 59)
            targetTemperatureLabel.setText(targetTemperatureLowString);
        else if (degrees >= 88)
            targetTemperatureLabel.setText(targetTemperatureHiString);
        else {
            String targetTemperatureLabelText =
                    String.format(targetTemperatureFormatString, degrees);

            targetTemperatureLabel.setText(targetTemperatureLabelText);
        }
    }

    @Override
    public void showTargetTemperatureUnknown() {
        targetTemperatureLabel.setText(targetTemperatureUnknownString);
    }

    @Override
    public void showOutsideTemperature(int degrees) {
        String outsideTemperatureLabelText =
                String.format(outsideTemperatureFormatString, degrees);

        outsideTemperatureLabel.setText(outsideTemperatureLabelText);
    }

    @Override
    public void showOutsideTemperatureUnknown() {
        // Uses unknownStatusString from the superclass, not the target-temperature unknown text.
        outsideTemperatureLabel.setText(unknownStatusString);
    }

    @Override
    public void setClimateChecked(boolean checked) {
        climateSwitch.setChecked(checked);
    }

    @Override
    public void setClimateUnchecked() { climateSwitch.setChecked(false); }

    @Override
    public void setDefrostChecked(boolean checked) {
        defrostSwitch.setChecked(checked);
    }

    @Override
    public void setDefrostUnchecked() { defrostSwitch.setChecked(false); }

    @Override
    public void setSwitchClickListenersEnabled(boolean enabled) {
        // Each call gives every switch a new listener that sends taps to handleSwitchClick. The
        // presenter turns this on only in the idle state when climate is restricted, at the same
        // time as it disables the switches, so a tap on a blocked switch can lead to an error
        // dialog.
        for (CustomSwitch customSwitch : customSwitches) {
            if (enabled) {
                customSwitch.enableInnerClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ClimatePresenter) presenter).handleSwitchClick();
                    }
                });
            } else {
                customSwitch.disableInnerClick();
            }
        }
    }

    @Override
    public void showLowBatteryClimateError(){
        // A new DialogFactory and dialog are built on each call.
        showDialog(new DialogFactory(AppInfo.getInstance())
                .createLowBatteryClimateErrorDialog(getContext()));
    }

    @Override
    public void showUnpluggedClimateError(){
        showDialog(new DialogFactory(AppInfo.getInstance())
                .createUnpluggedClimateErrorDialog(getContext()));
    }

    private void bindSwitchListeners() {
        // A change to a switch's checked state asks the presenter to start or stop climate or
        // defrost through the API.
        climateSwitch.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((ClimatePresenter) presenter).setClimateOn(isChecked);
            }
        });

        defrostSwitch.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((ClimatePresenter) presenter).setDefrostOn(isChecked);
            }
        });


    }

    private void updateSwitchLabelColors(boolean enabled) {
        // Picks the default color when the switches are enabled and the inactive color when they
        // are not, then applies it to both labels.
        int textColor = enabled ?
                vehicleStatusTextColor : inactiveVehicleStatusTextColor;

        for (TextView switchLabel : switchLabels)
            switchLabel.setTextColor(textColor);
    }
}
