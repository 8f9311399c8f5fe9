/*
 * View contract for charge display: the plug state, the minutes left while charging, or no battery
 * status.
 */
package com.vw.herbie.ui;

import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;

public interface ChargeStatusView extends VehicleStatusView {

    void showChargePlugState(BatteryStatus.ChargePlugState state);

    void showMinutesUntilFullCharge(int minutes);

    void showNoBatteryStatus();
}
