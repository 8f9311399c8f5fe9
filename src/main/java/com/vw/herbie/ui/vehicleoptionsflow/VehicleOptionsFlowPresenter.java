/*
 * MVP presenter contract for the options flow; it adds no methods.
 */
package com.vw.herbie.ui.vehicleoptionsflow;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface VehicleOptionsFlowPresenter extends MvpPresenter<VehicleOptionsFlowView> {
}
