/*
 * Shows the battery tab: a gauge image picked by percent, an estimated-range value with its
 * caption, and a charge switch with its label. The BatteryStatusPresenterImpl built here pushes
 * state into these views through the BatteryStatusView methods, while switch toggles go the other
 * way into presenter.setCharging. Text colours switch between an active and an inactive colour.
 * The status line inherited from the base fragment shows when charging is starting or stopping.
 */
package com.vw.herbie.ui.battery;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.shared.mvp.SegmentMapper;
import com.vw.herbie.shared.mvp.segments.PercentSegmentMapper;
import com.vw.herbie.ui.BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment;
import com.vw.herbie.ui.views.switchviews.CustomSwitch;

/**
 * Displays the battery status
 */
public final class BatteryStatusFragment extends BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment<BatteryStatusView, BatteryStatusPresenter> implements BatteryStatusView {

    // Dependencies

    private final SegmentMapper gaugeResolver;

    // Field injection

    @BindView(R.id.image_power_gauge)
    protected ImageView powerGaugeImage;

    @BindView(R.id.label_cruise_range_value)
    protected TextView cruiseRangeValueLabel;

    @BindView(R.id.label_cruise_range_caption)
    protected TextView cruiseRangeCaptionLabel;

    @BindColor(R.color.label_vehicle_status_fg_default)
    protected int vehicleStatusTextColor;

    @BindColor(R.color.label_vehicle_status_fg_inactive)
    protected int inactiveVehicleStatusTextColor;

    @BindString(R.string.label_number_value_unknown)
    protected String cruiseRangeUnknownString;

    @BindString(R.string.label_vehicle_status_starting_charge)
    protected String startingChargeStatusString;

    @BindString(R.string.label_vehicle_status_stopping_charge)
    protected String stoppingChargeStatusString;

    @BindView(R.id.label_charge)
    protected TextView chargeLabel;

    @BindView(R.id.switch_charge)
    protected CustomSwitch chargeSwitch;

    // Constructors

    public BatteryStatusFragment() {
        // The mapper turns a battery percent into one of BatteryIconResolver's drawables. It is
        // built once per fragment instance, before any view exists.
        gaugeResolver = new PercentSegmentMapper(new BatteryIconResolver());
    }

    // BaseFragment Overrides

    @Override
    public BatteryStatusPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        powerGaugeImage.setContentDescription(getString(R.string.image_accessibility_battery_gauge));
        cruiseRangeCaptionLabel.setText(R.string.label_est_miles_left);
        // The listener is attached after super.onViewCreated and the bound views are used. Each
        // change the listener sees is forwarded unchanged to presenter.setCharging.
        bindChargeSwitchListener();
    }


    // Setup

    public BatteryStatusPresenter buildPresenter() {
        return new BatteryStatusPresenterImpl(
                AppEventManager.getInstance(),
                VehicleAuthenticatedApi.getSharedInstance()
        );
    }

    // BatteryStatusView Implementation

    @Override
    public void setChargeControlEnabled(boolean enabled) {
        // The label is recoloured along with the switch, so a disabled control also reads as
        // inactive.
        updateChargeLabelColor(enabled);
        chargeSwitch.setEnabled(enabled);
    }

    @Override
    public void showChargeStarting() {
        // statusView is inherited from the base fragment.
        statusView.showStaticLabel(startingChargeStatusString);
    }

    @Override
    public void showChargeStopping() {
        statusView.showStaticLabel(stoppingChargeStatusString);
    }

    @Override
    public void setChargeChecked(boolean isChecked) {
        chargeSwitch.setChecked(isChecked);
    }

    @Override
    public void setChargeUnchecked() {
        chargeSwitch.setChecked(false);
    }

    @Override
    public void showBatteryLevel(int batteryPercent) {
        // batteryPercent goes to the mapper unchanged, and PercentSegmentMapper decides which
        // image it picks.
        powerGaugeImage.setImageResource(gaugeResolver.getSegment(batteryPercent));
    }

    @Override
    public void showLevelUnknown() {
        powerGaugeImage.setImageResource(gaugeResolver.getDefaultSegment());
    }

    @Override
    public void showRange(int range) {
        // Shows the bare integer with no unit. The caption set in onViewCreated gives it meaning.
        cruiseRangeValueLabel.setText(String.valueOf(range));
    }

    @Override
    public void showRangeUnknown() {
        cruiseRangeValueLabel.setText(cruiseRangeUnknownString);
    }

    /**
     * Both range labels change colour together. The presenter passes true only from its idle
     * state.
     */
    @Override
    public void setStatusActive(boolean isActive) {

        if(isActive) {
            cruiseRangeValueLabel.setTextColor(vehicleStatusTextColor);
            cruiseRangeCaptionLabel.setTextColor(vehicleStatusTextColor);
        } else {
            cruiseRangeValueLabel.setTextColor(inactiveVehicleStatusTextColor);
            cruiseRangeCaptionLabel.setTextColor(inactiveVehicleStatusTextColor);
        }
    }

    // Internal Methods

    private void bindChargeSwitchListener() {
        chargeSwitch.setListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setCharging(isChecked);
            }
        });
    }

    private void updateChargeLabelColor(boolean enabled) {
        if (enabled) {
            chargeLabel.setTextColor(vehicleStatusTextColor);
        } else {
            chargeLabel.setTextColor(inactiveVehicleStatusTextColor);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_battery_status;
    }
    @Override
    public int getTabLayoutResId() {
        // Returns a drawable id for the tab, not a layout.
        return R.drawable.tab_battery;
    }
    @Override
    public int getTabTitleResId() {
        return R.string.tab_label_battery;
    }
}
