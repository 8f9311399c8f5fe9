/*
 * Vehicle status view that adds battery percentage, range in miles, their unknown states, and an
 * active flag.
 */
package com.vw.herbie.ui;

public interface VehicleInfoView extends VehicleStatusView {

    void showBatteryLevel(int percentage);

    void showRange(int miles);

    void setStatusActive(boolean active);

    void showRangeUnknown();

    void showLevelUnknown();

}
