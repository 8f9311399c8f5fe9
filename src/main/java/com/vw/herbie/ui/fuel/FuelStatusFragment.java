/*
 * Renders the fuel tab for a combustion vehicle. The presenter from createPresenter calls the
 * VehicleInfoView methods, which write the range into the top labels and the fuel level into the
 * bottom status through the base fragment. The range labels switch between the default and the
 * inactive color as the presenter marks the status active or not, and unknown values show a
 * placeholder string.
 */
package com.vw.herbie.ui.fuel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.ui.BaseVehicleTopStatusWithBottomStatusTabFragment;
import com.vw.herbie.ui.VehicleInfoView;

/**
 * Displays the fuel level and range of a combustion vehicle
 */
public final class FuelStatusFragment
        extends BaseVehicleTopStatusWithBottomStatusTabFragment<VehicleInfoView, FuelStatusPresenter>
        implements VehicleInfoView {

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

    @BindString(R.string.format_string_fuel_level)
    protected String fuelLevelFormatString;

    /**
     * Used for both a known and an unknown level, so the bottom status keeps the same icon either
     * way.
     */
    @BindDrawable(R.drawable.ic_sm_fuel)
    protected Drawable fuelImage;

    @Override
    public FuelStatusPresenter createPresenter() {
        // Each presenter is given the shared event manager and the shared authenticated API.
        return new FuelStatusPresenter(AppEventManager.getInstance(), VehicleAuthenticatedApi.getSharedInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The caption text is fixed once here; only its color changes later.
        cruiseRangeCaptionLabel.setText(R.string.label_est_miles_left);
    }

    @Override
    public void showBatteryLevel(int fuelPercent) {
        // Receives the fuel percentage despite the method's name; 42, for example, is passed as
        // the argument of the fuel-level format string.
        setBottomStatus(fuelImage, String.format(fuelLevelFormatString, fuelPercent));
    }

    @Override
    public void showLevelUnknown() {
        setBottomStatusUnknown(fuelImage);
    }

    @Override
    public void showRange(int range) {
        // Plain integer text, so 312 shows as 312 with the caption giving its meaning.
        cruiseRangeValueLabel.setText(String.valueOf(range));
    }

    @Override
    public void showRangeUnknown() {
        cruiseRangeValueLabel.setText(cruiseRangeUnknownString);
    }

    @Override
    public void setStatusActive(boolean isActive) {
        // Both range labels always share one color: the default one when active, the inactive one
        // otherwise.
        int color = isActive ? vehicleStatusTextColor : inactiveVehicleStatusTextColor;
        cruiseRangeValueLabel.setTextColor(color);
        cruiseRangeCaptionLabel.setTextColor(color);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fuel_status;
    }

    @Override
    public int getTabLayoutResId() {
        return R.drawable.ic_sm_fuel;
    }

    @Override
    public int getTabTitleResId() {
        return R.string.tab_label_fuel;
    }
}
