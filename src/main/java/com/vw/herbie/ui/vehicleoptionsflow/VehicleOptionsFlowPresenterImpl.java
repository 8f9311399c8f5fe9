/*
 * Adds no behavior beyond its AttachLoggingPresenter superclass and the presenter contract.
 */
package com.vw.herbie.ui.vehicleoptionsflow;

import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

public class VehicleOptionsFlowPresenterImpl extends AttachLoggingPresenter<VehicleOptionsFlowView>
        implements VehicleOptionsFlowPresenter {
}
