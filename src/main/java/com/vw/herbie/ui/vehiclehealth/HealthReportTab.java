package com.vw.herbie.ui.vehiclehealth;

/**
 * Marks the tab that shows the health report; selecting it reloads the report.
 */
public interface HealthReportTab {
}
