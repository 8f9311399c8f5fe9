/*
 * Header for the vehicle health list that inflates its own layout and shows a health report as a
 * colored header with header, subheader, mileage and next-service texts, plus a top status line
 * and a request button. Callers pick one state at a time: setHealthReport chooses colors and texts
 * from the report's service status, while the unknown, unavailable and diagnostic-in-progress
 * methods use the unknown colors and blank the mileage and next-service labels. The status line
 * methods only change the StatusView text and leave the header state alone. ButterKnife.bind fills
 * the annotated fields during construction, so every rendering method relies on construction
 * having finished.
 */
package com.vw.herbie.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.health.HealthReport;
import com.vw.herbie.data.api.models.vehicles.health.VehicleServiceStatus;
import com.vw.herbie.ui.views.textviews.FontButton;
import com.vw.herbie.ui.views.textviews.StatusView;
import com.vw.herbie.util.DateFormatUtil;
import com.vw.herbie.util.NumberFormatUtil;

public final class VehicleHealthListViewHeader extends RelativeLayout {

    /**
     * Top status line: its text color follows the header state, it shows the timestamp, updating,
     * failed and request-result messages, and it takes the manual refresh tap.
     */
    @BindView(R.id.view_top_status)
    protected StatusView statusView;
    /**
     * Background of the whole header; its color marks the current health state.
     */
    @BindView(R.id.layout_vehicle_health_header)
    protected LinearLayout vehicleHealthHeaderLayout;
    @BindView(R.id.label_vehicle_health_header)
    protected TextView vehicleHealthHeaderLabel;
    @BindView(R.id.label_vehicle_health_subheader)
    protected TextView vehicleHealthSubheaderLabel;
    @BindView(R.id.label_vehicle_health_mileage_body)
    protected TextView mileageBodyLabel;
    @BindView(R.id.label_vehicle_health_next_service_body)
    protected TextView nextServiceBodyLabel;
    @BindView(R.id.button_request_health_report)
    protected FontButton requestHealthReportButton;

    /**
     * Background and foreground pairs: the unknown pair also serves the unavailable and
     * diagnostic-in-progress states, and the needs-service pair serves the recommended, overdue
     * and needs-attention states.
     */
    @BindColor(R.color.layout_vehicle_health_header_unknown_bg)
    protected int vehicleHealthHeaderUnknownBgColor;
    @BindColor(R.color.label_vehicle_health_header_unknown_fg)
    protected int vehicleHealthHeaderUnknownFgColor;
    @BindColor(R.color.layout_vehicle_health_header_ok_bg)
    protected int vehicleHealthHeaderGoodBgColor;
    @BindColor(R.color.label_vehicle_health_header_ok_fg)
    protected int vehicleHealthHeaderGoodFgColor;
    @BindColor(R.color.layout_vehicle_health_header_needs_service_bg)
    protected int vehicleHealthHeaderNeedsServiceBgColor;
    @BindColor(R.color.label_vehicle_health_header_needs_service_fg)
    protected int vehicleHealthHeaderNeedsServiceFgColor;
    @BindColor(R.color.layout_vehicle_health_header_needs_repairs_bg)
    protected int vehicleHealthHeaderNeedsRepairsBgColor;
    @BindColor(R.color.label_vehicle_health_header_needs_repairs_fg)
    protected int vehicleHealthHeaderNeedsRepairsFgColor;

    @BindString(R.string.label_vehicle_health_status_diagnostic_in_progress)
    protected String diagnosticsInProgressStatusString;
    @BindString(R.string.label_top_status_updating)
    protected String updatingStatusString;
    @BindString(R.string.label_top_status_failed)
    protected String failedStatusString;
    @BindString(R.string.label_top_status_tap_to_refresh)
    protected String tapToRefreshStatusString;
    @BindString(R.string.label_vehicle_health_header_unavailable)
    protected String vehicleHealthHeaderUnavailableString;
    /**
     * Takes one argument, the sent date produced by DateFormatUtil.formatSentDate.
     */
    @BindString(R.string.label_vehicle_health_timestamp_format_string)
    protected String vehicleHealthTimestampFormatString;
    @BindString(R.string.label_vehicle_health_subheader_unavailable)
    protected String vehicleHealthSubheaderUnavailableString;
    @BindString(R.string.label_vehicle_health_header_diagnostic_in_progress)
    protected String vehicleHealthHeaderDiagnosticInProgressString;
    @BindString(R.string.label_vehicle_health_subheader_diagnostic_in_progress)
    protected String vehicleHealthSubheaderDiagnosticInProgressString;
    @BindString(R.string.lable_vehicle_health_request_health_report_success)
    protected String requestHealthReportSuccessString;
    @BindString(R.string.lable_vehicle_health_request_health_report_error)
    protected String requestHealthReportErrorString;

    /**
     * Takes the next maintenance label passed to setHealthReport.
     */
    @BindString(R.string.label_vehicle_health_header_good_format_string)
    protected String vehicleHealthHeaderGoodFormatString;
    /**
     * Takes the next milestone's absolute mileage after NumberFormatUtil.formatInteger.
     */
    @BindString(R.string.label_vehicle_health_subheader_good_format_string)
    protected String vehicleHealthSubheaderGoodFormatString;
    @BindString(R.string.label_vehicle_health_header_service_recommended)
    protected String vehicleHealthHeaderServiceRecommendedString;
    /**
     * Takes the next maintenance label as its argument.
     */
    @BindString(R.string.label_vehicle_health_header_service_overdue_format_string)
    protected String vehicleHealthHeaderServiceOverdueFormatString;
    /**
     * Used by both the needs-attention and needs-repairs headers, with the label as its argument.
     */
    @BindString(R.string.label_vehicle_health_header_needs_attention_format_string)
    protected String vehicleHealthHeaderNeedsAttentionFormatString;
    @BindString(R.string.label_vehicle_health_subheader_schedule_service_today)
    protected String vehicleHealthSubheaderScheduleServiceToday;
    @BindString(R.string.label_vehicle_health_subheader_schedule_service_soon)
    protected String vehicleHealthSubheaderScheduleServiceSoon;

    /**
     * Takes two long arguments, the mileage interval first and the days interval second.
     */
    @BindString(R.string.label_vehicle_health_next_service_component_body_format_string)
    protected String nextServiceFormatString;
    /**
     * Shown in place of the interval text whenever the condition in setNextService fails.
     */
    @BindString(R.string.label_vehicle_health_next_service_component_body_service_required)
    protected String nextServiceRequiredString;

    public VehicleHealthListViewHeader(final Context context) {
        super(context);
        this.initViews(context);
    }

    /**
     * Both constructors inflate and bind the same way; the style arguments only reach the
     * RelativeLayout superclass.
     */
    public VehicleHealthListViewHeader(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
    }

    /**
     * Inflates the header layout with this view as parent and attaches the children to it, then
     * binds. Binding has to come after inflation because the required views are looked up among
     * those children.
     */
    private void initViews(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_vehicle_health_header, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Blank state: unknown colors, and all four labels emptied and made invisible.
     */
    public void showUnknownState() {
        vehicleHealthHeaderLayout.setBackgroundColor(vehicleHealthHeaderUnknownBgColor);
        statusView.setTextColor(vehicleHealthHeaderUnknownFgColor);
        clearHeaderLabel();
        clearSubheaderLabel();
        clearMileage();
        clearNextService();
    }

    /**
     * Unknown colors, but the header and subheader show the unavailable texts while mileage and
     * next service stay blank.
     */
    public void showUnavailableState() {
        vehicleHealthHeaderLayout.setBackgroundColor(vehicleHealthHeaderUnknownBgColor);
        statusView.setTextColor(vehicleHealthHeaderUnknownFgColor);
        setHeaderLabel(vehicleHealthHeaderUnavailableString, vehicleHealthHeaderUnknownFgColor);
        setSubheaderLabel(vehicleHealthSubheaderUnavailableString, vehicleHealthHeaderUnknownFgColor);
        clearMileage();
        clearNextService();
    }

    /**
     * Same as the unavailable state apart from the texts, which report diagnostics in progress.
     */
    public void showDiagnosticInProgressState() {
        vehicleHealthHeaderLayout.setBackgroundColor(vehicleHealthHeaderUnknownBgColor);
        statusView.setTextColor(vehicleHealthHeaderUnknownFgColor);
        setHeaderLabel(vehicleHealthHeaderDiagnosticInProgressString, vehicleHealthHeaderUnknownFgColor);
        setSubheaderLabel(vehicleHealthSubheaderDiagnosticInProgressString, vehicleHealthHeaderUnknownFgColor);
        clearMileage();
        clearNextService();
    }

    /**
     * Mileage and next service are filled for every status, then the switch picks colors and
     * texts. Only OK reads the milestone's absolute mileage; e.g. OK with label "X" and a
     * milestone at 45000 puts "X" into the good header and the formatted 45000 into the subheader.
     * The same label serves as the component name for the attention and repairs headers.
     */
    public void setHealthReport(final HealthReport healthReport, final String nextMaintenanceLabel) {
        setMileage(healthReport.getCurrentMileage());
        setNextService(healthReport);
        switch (healthReport.getServiceStatus()) {
            case OK:
                long nextMaintenanceMileage = healthReport.getNextMaintenanceMilestone().getAbsoluteMileage();
                showGoodState(nextMaintenanceMileage, nextMaintenanceLabel);
                break;
            case APPROACHING_MAINTENANCE_MILESTONE:
                showNeedsServiceRecommended();
                break;
            case MISSED_MAINTENANCE_MILESTONE:
                showNeedsServiceOverdue(nextMaintenanceLabel);
                break;
            case COMPONENT_MAINTENANCE_NEEDED:
                showNeedsAttention(nextMaintenanceLabel);
                break;
            case COMPONENT_REPAIRS_NEEDED:
                showNeedsRepairs(nextMaintenanceLabel);
                break;
        }
    }

    /**
     * Changes only the status line text; header colors and labels keep their current state.
     */
    public void showDiagnosticsInProgress() {
        statusView.showStaticLabel(diagnosticsInProgressStatusString);
    }

    /**
     * A disabled view does not dispatch clicks, so this gates the listener set through
     * setTopStatusLabelClickListener.
     */
    public void setManualRefreshEnabled(final boolean enabled) {
        statusView.setEnabled(enabled);
    }

    /**
     * The timestamp text alternates with the tap-to-refresh prompt rather than replacing it.
     */
    public void showTimestamp(final org.threeten.bp.OffsetDateTime timestamp) {
        final String sentDateString = DateFormatUtil.formatSentDate(timestamp);
        final String formattedString = String.format(this.vehicleHealthTimestampFormatString, sentDateString);
        this.statusView.showFlippingLabels(formattedString, tapToRefreshStatusString);
    }

    public void showUpdating() {
        this.statusView.showStaticLabel(updatingStatusString);
    }

    public void showFailed() {
        this.statusView.showStaticLabel(failedStatusString);
    }

    /**
     * Success and error messages alternate with the tap-to-refresh prompt in the same way as the
     * timestamp.
     */
    public void showRequestHealthReportSuccess() {
        this.statusView.showFlippingLabels(requestHealthReportSuccessString, tapToRefreshStatusString);
    }

    public void showRequestHealthReportError() {
        this.statusView.showFlippingLabels(requestHealthReportErrorString, tapToRefreshStatusString);
    }

    public void setTopStatusLabelClickListener(final View.OnClickListener clickListener) {
        this.statusView.setOnClickListener(clickListener);
    }

    /**
     * Click handling for the request button lives with the caller; this view only forwards the
     * listener.
     */
    public void setRequestHealthReportButtonClickListener(final View.OnClickListener clickListener) {
        this.requestHealthReportButton.setOnClickListener(clickListener);
    }

    /**
     * Independent of the state methods; nothing else in this view changes the button's enabled
     * flag.
     */
    public void setRequestHealthReportButtonEnabled(final boolean enabled) {
        this.requestHealthReportButton.setEnabled(enabled);
    }

    private void showGoodState(final long nextServiceMileage, final String nextServiceLabel) {
        vehicleHealthHeaderLayout.setBackgroundColor(vehicleHealthHeaderGoodBgColor);
        statusView.setTextColor(vehicleHealthHeaderGoodFgColor);
        String headerLabelString = String.format(vehicleHealthHeaderGoodFormatString, nextServiceLabel);
        setHeaderLabel(headerLabelString, vehicleHealthHeaderGoodFgColor);
        String formattedMileageString = NumberFormatUtil.formatInteger(nextServiceMileage);
        String subHeaderLaberString = String.format(vehicleHealthSubheaderGoodFormatString, formattedMileageString);
        setSubheaderLabel(subHeaderLaberString, vehicleHealthHeaderGoodFgColor);
    }

    /**
     * The only service state with fixed header and subheader texts; its subheader asks to schedule
     * service soon, while the other service states say today.
     */
    private void showNeedsServiceRecommended() {
        vehicleHealthHeaderLayout.setBackgroundColor(vehicleHealthHeaderNeedsServiceBgColor);
        statusView.setTextColor(vehicleHealthHeaderNeedsServiceFgColor);
        setHeaderLabel(vehicleHealthHeaderServiceRecommendedString, vehicleHealthHeaderNeedsServiceFgColor);
        setSubheaderLabel(vehicleHealthSubheaderScheduleServiceSoon, vehicleHealthHeaderNeedsServiceFgColor);
    }

    /**
     * The overdue header embeds the next maintenance title, and the subheader asks for service
     * today.
     */
    private void showNeedsServiceOverdue(final String nextServiceTitle) {
        vehicleHealthHeaderLayout.setBackgroundColor(vehicleHealthHeaderNeedsServiceBgColor);
        statusView.setTextColor(vehicleHealthHeaderNeedsServiceFgColor);
        String headerLabelString = String.format(vehicleHealthHeaderServiceOverdueFormatString, nextServiceTitle);
        setHeaderLabel(headerLabelString, vehicleHealthHeaderNeedsServiceFgColor);
        setSubheaderLabel(vehicleHealthSubheaderScheduleServiceToday, vehicleHealthHeaderNeedsServiceFgColor);
    }

    private void showNeedsAttention(final String componentName) {
        vehicleHealthHeaderLayout.setBackgroundColor(vehicleHealthHeaderNeedsServiceBgColor);
        statusView.setTextColor(vehicleHealthHeaderNeedsServiceFgColor);
        String headerLabelString = String.format(vehicleHealthHeaderNeedsAttentionFormatString, componentName);
        setHeaderLabel(headerLabelString, vehicleHealthHeaderNeedsServiceFgColor);
        setSubheaderLabel(vehicleHealthSubheaderScheduleServiceToday, vehicleHealthHeaderNeedsServiceFgColor);
    }

    /**
     * Same header text as needs-attention, but with the repairs color pair.
     */
    private void showNeedsRepairs(final String componentName) {
        vehicleHealthHeaderLayout.setBackgroundColor(vehicleHealthHeaderNeedsRepairsBgColor);
        statusView.setTextColor(vehicleHealthHeaderNeedsRepairsFgColor);
        String headerLabelString = String.format(vehicleHealthHeaderNeedsAttentionFormatString, componentName);
        setHeaderLabel(headerLabelString, vehicleHealthHeaderNeedsRepairsFgColor);
        setSubheaderLabel(vehicleHealthSubheaderScheduleServiceToday, vehicleHealthHeaderNeedsRepairsFgColor);
    }

    /**
     * Setting VISIBLE undoes an earlier clear, so a label hidden by a blank state reappears once a
     * state sets it.
     */
    private void setHeaderLabel(final String label, final int textColor) {
        vehicleHealthHeaderLabel.setText(label);
        vehicleHealthHeaderLabel.setTextColor(textColor);
        vehicleHealthHeaderLabel.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the label's space in the layout, so the header keeps its size between blank
     * and filled states.
     */
    private void clearHeaderLabel() {
        vehicleHealthHeaderLabel.setText("");
        vehicleHealthHeaderLabel.setVisibility(INVISIBLE);
    }

    private void setSubheaderLabel(final String label, final int textColor) {
        vehicleHealthSubheaderLabel.setText(label);
        vehicleHealthSubheaderLabel.setTextColor(textColor);
        vehicleHealthSubheaderLabel.setVisibility(VISIBLE);
    }

    private void clearSubheaderLabel() {
        vehicleHealthSubheaderLabel.setText("");
        vehicleHealthSubheaderLabel.setVisibility(INVISIBLE);
    }

    /**
     * Shows the report's current mileage for every status, formatted by
     * NumberFormatUtil.formatInteger.
     */
    private void setMileage(final long mileage) {
        mileageBodyLabel.setText(NumberFormatUtil.formatInteger(mileage));
        mileageBodyLabel.setVisibility(VISIBLE);
    }

    private void clearMileage() {
        mileageBodyLabel.setText("");
        mileageBodyLabel.setVisibility(INVISIBLE);
    }

    /**
     * The interval text requires OK or approaching status and both intervals at least 1. E.g. OK
     * with 5000 and 180 shows both numbers, while OK with a 0 days interval, or a missed,
     * attention or repairs status, shows the service-required text.
     */
    private void setNextService(final HealthReport healthReport) {
        final long nextServiceMileageInterval = healthReport.getNextMaintenanceMilestone().getMileageInterval();
        final long nextServiceDaysInterval = healthReport.getNextMaintenanceMilestone().getDaysInterval();
        final VehicleServiceStatus serviceStatus = healthReport.getServiceStatus();
        String formattedText;

        if ((serviceStatus == VehicleServiceStatus.OK || serviceStatus == VehicleServiceStatus.APPROACHING_MAINTENANCE_MILESTONE)
                && nextServiceMileageInterval >= 1 && nextServiceDaysInterval >= 1) {
            formattedText = String.format(nextServiceFormatString, nextServiceMileageInterval, nextServiceDaysInterval);
        } else {
            formattedText = nextServiceRequiredString;
        }
        this.nextServiceBodyLabel.setText(formattedText);
        this.nextServiceBodyLabel.setVisibility(VISIBLE);
    }

    /**
     * Only the three blank-style states clear this; setHealthReport always refills it.
     */
    private void clearNextService() {
        nextServiceBodyLabel.setText("");
        nextServiceBodyLabel.setVisibility(INVISIBLE);
    }
}
