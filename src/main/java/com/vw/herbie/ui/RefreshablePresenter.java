/*
 * Content presenter that can also be asked to refresh the vehicle status.
 */
package com.vw.herbie.ui;

public interface RefreshablePresenter<V extends VehicleStatusView> extends ContentPresenter<V> {

    void refreshVehicleStatus();
}
