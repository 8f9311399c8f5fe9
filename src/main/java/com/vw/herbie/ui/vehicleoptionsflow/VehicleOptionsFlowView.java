/*
 * MVP view for the options flow; it declares no methods.
 */
package com.vw.herbie.ui.vehicleoptionsflow;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface VehicleOptionsFlowView extends MvpView {
}
