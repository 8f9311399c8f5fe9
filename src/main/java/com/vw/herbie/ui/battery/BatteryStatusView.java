package com.vw.herbie.ui.battery;

import com.vw.herbie.ui.ChargeStatusView;
import com.vw.herbie.ui.VehicleInfoView;

/**
 * Shows battery statuses and current battery range
 */
public interface BatteryStatusView extends ChargeStatusView, VehicleInfoView {

    /**
     * Enable or disable control
     *
     * @param enabled True to enable control, false to disable it
     */
    void setChargeControlEnabled(boolean enabled);

    /**
     * Indicate that charging is starting
     */
    void showChargeStarting();

    /**
     * Indicate that charging is stopping
     */
    void showChargeStopping();

    /**
     * Set the charge state
     *
     * @param isCharged True if the switch is on (charging), false if it's off (not charging)
     */
    void setChargeChecked(boolean isCharged);

    /**
     * Turn the charge switch off
      */
    void setChargeUnchecked();
}
