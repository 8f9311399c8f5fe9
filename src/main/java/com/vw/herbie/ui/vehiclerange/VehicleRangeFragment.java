/*
 * Drives the vehicle-range screen: a distance text with a caption, a gauge image and a status
 * icon. The presenter is created on the shared AppEventManager and started in onStart, then calls
 * the show methods. Gauge images come from two segment mappers, one for fuel on percent thresholds
 * and one for battery on unit thresholds, and the empty gauge takes the fuel mapper's default
 * segment.
 */
package com.vw.herbie.ui.vehiclerange;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.shared.mvp.SegmentMapper;
import com.vw.herbie.shared.mvp.segments.PercentSegmentMapper;
import com.vw.herbie.shared.mvp.units.RangeSegmentMapper;
import com.vw.herbie.ui.BaseFragment;

public final class VehicleRangeFragment extends BaseFragment implements VehicleRangeView {

    @BindView(R.id.vehicle_range_distance_text) protected TextView distanceText;
    @BindView(R.id.vehicle_range_description_label) protected TextView cruiseRangeCaptionLabel;
    @BindView(R.id.vehicle_range_image_gauge) protected ImageView vehicleRangeImageGauge;
    @BindView(R.id.vehicle_range_status_icon) protected ImageView vehicleRangeStatusIcon;

    /**
     * Turns a fuel value into a gauge drawable id through PercentThresholds.
     */
    private final SegmentMapper fuelGaugeMapper = new PercentSegmentMapper(new PercentThresholds());
    /**
     * Turns a battery value into a gauge drawable id through UnitThresholds, kept apart from the
     * fuel scale.
     */
    private final SegmentMapper batteryGaugeMapper = new RangeSegmentMapper(new UnitThresholds());


    @Override
    public VehicleRangePresenter createPresenter() {
        return new VehicleRangePresenterImpl(AppEventManager.getInstance());
    }

    @Override public void onStart() {
        super.onStart();
        ((VehicleRangePresenter) getPresenter()).startUpdates();
    }

    /**
     * Fuel range arrives as a bare number and is shown as a percentage, so "40" becomes "40%",
     * under the fuel caption.
     */
    @Override public void showFuelRange(String fuelRange) {
        distanceText.setText(fuelRange + "%");
        cruiseRangeCaptionLabel.setText(R.string.vehicle_fuel_range_description_label);
    }

    /**
     * Shown as given with no unit added, so the caller's string must already be formatted.
     */
    @Override public void showRange(String range) {
        cruiseRangeCaptionLabel.setText(R.string.vehicle_range_description_label);
        distanceText.setText(range);
    }

    @Override public void showBatteryGauge(int value) {
        vehicleRangeImageGauge.setImageResource(batteryGaugeMapper.getSegment(value));
    }

    @Override public void showFuelGauge(int value) {
        vehicleRangeImageGauge.setImageResource(fuelGaugeMapper.getSegment(value));
    }

    /**
     * Uses the fuel mapper's default segment whatever kind of vehicle is showing.
     */
    @Override public void showEmptyGauge() {
        vehicleRangeImageGauge.setImageResource(fuelGaugeMapper.getDefaultSegment());
    }

    @Override public void showFuelIcon() {
        vehicleRangeStatusIcon.setImageResource(R.drawable.ic_sm_fuel);
    }

    @Override public void showUnpluggedIcon() {
        vehicleRangeStatusIcon.setImageResource(R.drawable.ic_sm_unplugged);
    }

    /**
     * Shares the same drawable as showBatteryOneIcon.
     */
    @Override public void showBatteryLowIcon() {
        vehicleRangeStatusIcon.setImageResource(R.drawable.ic_sm_battery_1);
    }

    @Override public void showBatteryOneIcon() {
        vehicleRangeStatusIcon.setImageResource(R.drawable.ic_sm_battery_1);
    }

    @Override public void showBatteryTwoIcon() {
        vehicleRangeStatusIcon.setImageResource(R.drawable.ic_sm_battery_2);
    }

    @Override public void showBatteryThreeIcon() {
        vehicleRangeStatusIcon.setImageResource(R.drawable.ic_sm_battery_3);
    }

    @Override public void showBatteryFourIcon() {
        vehicleRangeStatusIcon.setImageResource(R.drawable.ic_sm_battery_4);
    }

    @Override public void showChargingIcon() {
        vehicleRangeStatusIcon.setImageResource(R.drawable.ic_sm_battery_charging);
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_vehicle_range;
    }

    /**
     * Maps the view's hideLoading onto the base fragment's progress indicator.
     */
    @Override public void hideLoading() {
        hideProgress();
    }

}
