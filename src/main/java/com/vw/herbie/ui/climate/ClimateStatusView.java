/*
 * The calls the climate presenter uses to update the screen: labels, switch states, enabled
 * controls, operation messages and error dialogs, on top of ChargeStatusView.
 */
package com.vw.herbie.ui.climate;

import com.vw.herbie.ui.ChargeStatusView;

public interface ClimateStatusView extends ChargeStatusView {
    void showTargetTemperature(int degrees);
    void showOutsideTemperature(int degrees);
    void setTemperatureControlsEnabled(boolean enabled);
    void setSwitchesEnabled(boolean enabled);
    void setClimateChecked(boolean checked);
    void setDefrostChecked(boolean checked);
    /**
     * When enabled, taps on the switches are reported to the presenter's handleSwitchClick.
     */
    void setSwitchClickListenersEnabled(boolean enabled);
    void showStartingClimateControl();
    void showStoppingClimateControl();
    void showStartingDefrost();
    void showStoppingDefrost();
    /**
     * Shows the unknown text in place of a target temperature when no value is available.
     */
    void showTargetTemperatureUnknown();
    void showOutsideTemperatureUnknown();
    void setClimateUnchecked();
    void setDefrostUnchecked();
    /**
     * Both of these show error dialogs.
     */
    void showLowBatteryClimateError();
    void showUnpluggedClimateError();
}
