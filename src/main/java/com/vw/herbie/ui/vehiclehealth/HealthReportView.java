/*
 * Beyond VehicleStatusView, the health report screen shows unknown, unavailable or
 * diagnostic-in-progress states, and a report with the vehicle's name. It also shows the outcome
 * of requesting a report, dealer info, and the request button's enabled state.
 */
package com.vw.herbie.ui.vehiclehealth;

import com.vw.herbie.data.api.models.vehicles.health.HealthReport;
import com.vw.herbie.ui.VehicleStatusView;

/**
 * View contract of the health report tab.
 */
public interface HealthReportView extends VehicleStatusView {

    void showUnknownState();

    void showUnavailableState();

    void showDiagnosticInProgressState();

    void showHealthReport(HealthReport healthReport, String vehicleName);

    void showRequestHealthReportSuccess();

    void showRequestHealthReportError();

    void showDiagnosticsInProgress();

    void showDealerInfo();

    void setRequestHealthReportButtonEnabled(boolean enabled);

    void showUnsupportedFeatureDialog();
}
