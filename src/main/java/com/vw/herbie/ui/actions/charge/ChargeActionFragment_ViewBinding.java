/*
 * Extends the base binding for ChargeActionFragment: after the parent constructor binds the views,
 * click handler and colours, it loads the three state icons and five label strings from resources
 * into the fragment's fields, where the show methods pick them up. It adds nothing to unbind, so
 * these fields keep their values after unbinding.
 */
package com.vw.herbie.ui.actions.charge;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.actions.WearCommandActionFragment_ViewBinding;

public class ChargeActionFragment_ViewBinding<T extends ChargeActionFragment> extends WearCommandActionFragment_ViewBinding<T> {

    public ChargeActionFragment_ViewBinding(T target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // Drawables resolve against the current theme, while strings come from resources alone.
        target.stopChargingActionButtonImageDrawable = Utils.getDrawable(res, theme, R.drawable.ic_lg_stop_charging);
        target.chargeActionButtonImageDrawable = Utils.getDrawable(res, theme, R.drawable.ic_lg_battery_charging);
        target.unpluggedActionButtonImageDrawable = Utils.getDrawable(res, theme, R.drawable.ic_lg_unplugged);

        target.actionCommandChargeText = res.getString(R.string.action_command_charge);
        target.actionCommandStopChargingText = res.getString(R.string.action_command_stop_charging);
        target.actionCommandUnpluggedText = res.getString(R.string.action_command_unplugged);
        target.actionCommandStoppingText = res.getString(R.string.action_command_stopping);
        target.actionCommandStartingText = res.getString(R.string.action_command_starting);
    }


}
