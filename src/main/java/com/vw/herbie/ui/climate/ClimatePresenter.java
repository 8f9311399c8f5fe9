/*
 * Declares the user actions that the climate screen forwards to its presenter, on top of refresh
 * support.
 */
package com.vw.herbie.ui.climate;

import com.vw.herbie.ui.RefreshablePresenter;

public interface ClimatePresenter extends RefreshablePresenter<ClimateStatusView> {
    void setDefrostOn(boolean on);
    void setClimateOn(boolean on);
    void decreaseTargetTemperature();
    void increaseTargetTemperature();
    void handleSwitchClick();
}
