/*
 * Status tab base whose bottom status line shows the charge plug state. Each show method picks a
 * bound drawable and string and passes them to setBottomStatus. While charging with a known time
 * left, the text comes from a format string filled with an hours-and-minutes duration. With no
 * battery status, the unplugged icon is shown next to the unknown-status text.
 */
package com.vw.herbie.ui;

import android.graphics.drawable.Drawable;

import butterknife.BindDrawable;
import butterknife.BindString;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;

public abstract class BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment<V extends ChargeStatusView, P extends RefreshablePresenter<V>>
  extends BaseVehicleTopStatusWithBottomStatusTabFragment<V, P> implements ChargeStatusView {
  @BindDrawable(R.drawable.ic_plug_disconnected) protected Drawable chargePlugStatusUnpluggedImage;
  @BindDrawable(R.drawable.ic_plug_connected) protected Drawable chargePlugStatusPluggedInImage;
  @BindDrawable(R.drawable.tab_battery) protected Drawable chargePlugStatusChargingImage;

  @BindString(R.string.label_charge_plug_status_unplugged) protected String chargePlugStatusUnpluggedString;
  @BindString(R.string.label_charge_plug_status_plugged_in) protected String chargePlugStatusPluggedInString;
  @BindString(R.string.label_charge_plug_status_charging) protected String chargePlugStatusChargingString;
  @BindString(R.string.format_string_charge_plug_status_charging_with_duration) protected String chargePlugStatusChargingWithDurationFormatString;

  @Override
  public void showMinutesUntilFullCharge(int minutesUntilFullCharge) {
    String durationString;

    // Example: 135 minutes gives 2h 15m, 60 gives 1h 0m and 45 gives 45m; a negative value takes
    // the minutes branch unchanged.
    if (minutesUntilFullCharge >= 60) {
      int hoursPart = minutesUntilFullCharge / 60;
      int minutesPart = minutesUntilFullCharge % 60;

      durationString = hoursPart + "h " + minutesPart + "m";
    } else {
      durationString = minutesUntilFullCharge + "m";
    }

    setBottomStatus(chargePlugStatusChargingImage, String.format(chargePlugStatusChargingWithDurationFormatString, durationString));
  }

  @Override
  public void showChargePlugState(BatteryStatus.ChargePlugState state) {
    // A null state leaves the bottom status as it was, and so does any enum value not listed
    // below.
    if (state == null) {
      return;
    }
    switch (state) {
      case UNPLUGGED:
        setBottomStatus(chargePlugStatusUnpluggedImage, chargePlugStatusUnpluggedString);
        break;

      case PLUGGED_IN:
        setBottomStatus(chargePlugStatusPluggedInImage, chargePlugStatusPluggedInString);
        break;

      case CHARGING:
        setBottomStatus(chargePlugStatusChargingImage, chargePlugStatusChargingString);
        break;

      default:
        break;
    }
  }

  @Override
  public void showNoBatteryStatus() {
    setBottomStatus(chargePlugStatusUnpluggedImage, unknownStatusString);
  }
}
