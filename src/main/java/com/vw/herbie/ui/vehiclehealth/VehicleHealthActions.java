/*
 * Presenter actions for the health report screen: scheduling service and requesting a report.
 */
package com.vw.herbie.ui.vehiclehealth;

import com.vw.herbie.ui.RefreshablePresenter;

public interface VehicleHealthActions extends RefreshablePresenter<HealthReportView> {

    void onScheduleServiceTapped();

    void requestHealthReport();
}
