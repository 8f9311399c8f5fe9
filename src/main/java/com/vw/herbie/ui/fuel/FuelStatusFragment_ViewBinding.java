/*
 * Fills FuelStatusFragment's bound fields: the base binding runs first, then the two range labels
 * are looked up by id, and the colors, strings and fuel icon are loaded from the view context's
 * resources and theme.
 */
package com.vw.herbie.ui.fuel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseVehicleTopStatusWithBottomStatusTabFragment_ViewBinding;

/**
 * Field binding for {@link FuelStatusFragment}
 */
public final class FuelStatusFragment_ViewBinding extends BaseVehicleTopStatusWithBottomStatusTabFragment_ViewBinding<FuelStatusFragment> {

    public FuelStatusFragment_ViewBinding(FuelStatusFragment target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with the given field description when the id is missing or
        // the view has another type.
        target.cruiseRangeValueLabel = Utils.findRequiredViewAsType(source, R.id.label_cruise_range_value, "field 'cruiseRangeValueLabel'", TextView.class);
        target.cruiseRangeCaptionLabel = Utils.findRequiredViewAsType(source, R.id.label_cruise_range_caption, "field 'cruiseRangeCaptionLabel'", TextView.class);

        // Colors and drawables are resolved against the context's theme, so theme attributes in
        // them take effect.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.vehicleStatusTextColor = Utils.getColor(res, theme, R.color.label_vehicle_status_fg_default);
        target.inactiveVehicleStatusTextColor = Utils.getColor(res, theme, R.color.label_vehicle_status_fg_inactive);
        target.cruiseRangeUnknownString = res.getString(R.string.label_number_value_unknown);
        target.fuelLevelFormatString = res.getString(R.string.format_string_fuel_level);
        target.fuelImage = Utils.getDrawable(res, theme, R.drawable.ic_sm_fuel);
    }
}
