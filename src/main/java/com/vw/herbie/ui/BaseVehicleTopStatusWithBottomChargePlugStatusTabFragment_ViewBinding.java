/*
 * Extends the bottom-status binding by loading the charge plug fragment's drawables and strings
 * into its fields. The superclass constructor runs first, so the inherited views and the
 * unknown-status string are already set.
 */
package com.vw.herbie.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment_ViewBinding<T extends BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment>
  extends BaseVehicleTopStatusWithBottomStatusTabFragment_ViewBinding<T> {

  public BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Drawables are resolved with the context's theme so any themed attributes in them apply;
    // strings need only the Resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // @formatter:off
    target.chargePlugStatusUnpluggedImage                 = Utils.getDrawable(res, theme, R.drawable.ic_plug_disconnected);
    target.chargePlugStatusPluggedInImage                 = Utils.getDrawable(res, theme, R.drawable.ic_plug_connected);
    target.chargePlugStatusChargingImage                  = Utils.getDrawable(res, theme, R.drawable.tab_battery);

    target.chargePlugStatusUnpluggedString                = res.getString(R.string.label_charge_plug_status_unplugged);
    target.chargePlugStatusPluggedInString                = res.getString(R.string.label_charge_plug_status_plugged_in);
    target.chargePlugStatusChargingString                 = res.getString(R.string.label_charge_plug_status_charging);
    target.chargePlugStatusChargingWithDurationFormatString   = res.getString(R.string.format_string_charge_plug_status_charging_with_duration);
    // @formatter:on
  }
}
