/*
 * Fills the climate fragment's bound drawables and strings from the source view's resources once
 * the base binding has run. Drawables are resolved with the context theme through ButterKnife's
 * helper, and strings through Resources.getString. Each value is written straight into the
 * fragment's protected fields, which is why those fields cannot be private.
 */
package com.vw.herbie.ui.actions.climate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.actions.WearCommandActionFragment_ViewBinding;

public class ClimateActionFragment_ViewBinding<T extends ClimateActionFragment> extends WearCommandActionFragment_ViewBinding<T> {

    public ClimateActionFragment_ViewBinding(T target, View source) {
        // The base binding runs first, binding whatever the base fragment declares, before the
        // climate-specific resources are loaded.
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.climateOnImage = butterknife.internal.Utils.getDrawable(res, theme, R.drawable.ic_lg_climate_on);
        target.climateOffImage = butterknife.internal.Utils.getDrawable(res, theme, R.drawable.ic_lg_climate_off);
        target.lowBatteryImage = butterknife.internal.Utils.getDrawable(res, theme, R.drawable.ic_lg_battery_1);

        target.turnOnText = res.getString(R.string.vehicle_climate_turn_on);
        target.turnOffText = res.getString(R.string.vehicle_climate_turn_off);
        target.turningOnText = res.getString(R.string.vehicle_climate_turning_on);
        target.turningOffText = res.getString(R.string.vehicle_climate_turning_off);

        target.unknownText = res.getString(R.string.vehicle_climate_unknown);
        target.lowBatteryText = res.getString(R.string.vehicle_climate_low_battery);
    }
}
