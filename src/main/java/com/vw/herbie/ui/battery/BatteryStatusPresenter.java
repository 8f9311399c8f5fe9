package com.vw.herbie.ui.battery;

import com.vw.herbie.ui.RefreshablePresenter;

/**
 * Presenter for a battery status screen
 */
public interface BatteryStatusPresenter extends RefreshablePresenter<BatteryStatusView> {

    /**
     * Set charging state
     *
     *
     * @param isCharging true or false
     */
    void setCharging(boolean isCharging);
}
