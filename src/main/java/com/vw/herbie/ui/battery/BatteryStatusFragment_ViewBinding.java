/*
 * Fills BatteryStatusFragment's bound fields from source: five views looked up by id, then two
 * colours and three strings read from the resources of source's context. The base fragment's
 * binding runs first through super.
 */
package com.vw.herbie.ui.battery;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment_ViewBinding;
import com.vw.herbie.ui.views.switchviews.CustomSwitch;

/**
 * Field and method binding for {@link BatteryStatusFragment}
 */
public final class BatteryStatusFragment_ViewBinding extends BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment_ViewBinding<BatteryStatusFragment> {

    // Constructors

    public BatteryStatusFragment_ViewBinding(BatteryStatusFragment target, View source) {
        super(target, source);

        // Each lookup fails with the quoted field name if the id is missing or the view has a
        // different type.
        target.powerGaugeImage = Utils.findRequiredViewAsType(source, R.id.image_power_gauge, "field 'powerGaugeImage'", ImageView.class);
        target.cruiseRangeValueLabel = Utils.findRequiredViewAsType(source, R.id.label_cruise_range_value, "field 'cruiseRangeValueLabel'", TextView.class);
        target.cruiseRangeCaptionLabel = Utils.findRequiredViewAsType(source, R.id.label_cruise_range_caption, "field 'cruiseRangeCaptionLabel'", TextView.class);
        target.chargeLabel = Utils.findRequiredViewAsType(source, R.id.label_charge, "field 'chargeLabel'", TextView.class);
        target.chargeSwitch = Utils.findRequiredViewAsType(source, R.id.switch_charge, "field 'chargeSwitch'", CustomSwitch.class);

        // The colours resolve against the context's theme, so theme-dependent colour values follow
        // the current theme. The strings are read once here into plain fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.vehicleStatusTextColor = Utils.getColor(res, theme, R.color.label_vehicle_status_fg_default);
        target.inactiveVehicleStatusTextColor = Utils.getColor(res, theme, R.color.label_vehicle_status_fg_inactive);
        target.cruiseRangeUnknownString = res.getString(R.string.label_number_value_unknown);
        target.startingChargeStatusString = res.getString(R.string.label_vehicle_status_starting_charge);
        target.stoppingChargeStatusString = res.getString(R.string.label_vehicle_status_stopping_charge);
    }
}
