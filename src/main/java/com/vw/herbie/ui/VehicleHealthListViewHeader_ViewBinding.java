/*
 * Binds a VehicleHealthListViewHeader's annotated fields. The constructor finds each required
 * child view under the source view and checks its type. It reads the color fields through the
 * source context's resources and theme and the string fields through its resources, and assigns
 * them straight into the target's protected fields. unbind works once: it drops the target
 * reference and resets the fields it lists to null or 0, and a second call throws.
 */
package com.vw.herbie.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.FontButton;
import com.vw.herbie.ui.views.textviews.StatusView;

public final class VehicleHealthListViewHeader_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null is how unbind recognises an already
     * cleared binding.
     */
    private VehicleHealthListViewHeader target;

    /**
     * source must contain every listed id; findRequiredViewAsType fails when a view is missing or
     * has another type, naming the field in its message.
     */
    public VehicleHealthListViewHeader_ViewBinding(VehicleHealthListViewHeader target,
                                                   View source) {
        this.target = target;

        // The description string only feeds the failure message; the class argument is the type
        // the view must have.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.view_top_status, "field 'statusView'",
                StatusView.class);
        // The header background is looked up as a LinearLayout, the type of the bound field.
        target.vehicleHealthHeaderLayout = Utils.findRequiredViewAsType(source,
                R.id.layout_vehicle_health_header, "field 'vehicleHealthHeaderLayout'",
                LinearLayout.class);
        target.vehicleHealthHeaderLabel =
                Utils.findRequiredViewAsType(source, R.id.label_vehicle_health_header, "field 'vehicleHealthHeaderLabel'",
                TextView.class);
        target.vehicleHealthSubheaderLabel = Utils.findRequiredViewAsType(source, R.id.label_vehicle_health_subheader,
                "field 'vehicleHealthSubheaderLabel'", TextView.class);
        target.mileageBodyLabel = Utils.findRequiredViewAsType(source, R.id.label_vehicle_health_mileage_body,
                "field 'mileageBodyLabel'", TextView.class);
        target.nextServiceBodyLabel = Utils.findRequiredViewAsType(source,
                R.id.label_vehicle_health_next_service_body, "field 'nextServiceBodyLabel'",
                TextView.class);
        target.requestHealthReportButton =
                Utils.findRequiredViewAsType(source, R.id.button_request_health_report, "field 'requestHealthReportButton'",
                        FontButton.class);

        // Colors take the theme as well as the resources, so theme-dependent color values resolve
        // against the source context's theme; the strings below need only the resources.
        Context context = source.getContext();
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Unknown pair, also used by the unavailable and diagnostic-in-progress states.
        target.vehicleHealthHeaderUnknownBgColor = Utils.getColor(resources, theme,
                R.color.layout_vehicle_health_header_unknown_bg);
        target.vehicleHealthHeaderUnknownFgColor = Utils.getColor(resources, theme,
                R.color.label_vehicle_health_header_unknown_fg);
        target.vehicleHealthHeaderGoodBgColor = Utils.getColor(resources, theme,
                R.color.layout_vehicle_health_header_ok_bg);
        target.vehicleHealthHeaderGoodFgColor = Utils.getColor(resources, theme,
                R.color.label_vehicle_health_header_ok_fg);
        target.vehicleHealthHeaderNeedsServiceBgColor = Utils.getColor(resources, theme,
                R.color.layout_vehicle_health_header_needs_service_bg);
        target.vehicleHealthHeaderNeedsServiceFgColor = Utils.getColor(resources, theme,
                R.color.label_vehicle_health_header_needs_service_fg);
        target.vehicleHealthHeaderNeedsRepairsBgColor = Utils.getColor(resources, theme,
                R.color.layout_vehicle_health_header_needs_repairs_bg);
        target.vehicleHealthHeaderNeedsRepairsFgColor = Utils.getColor(resources, theme,
                R.color.label_vehicle_health_header_needs_repairs_fg);

        // Each string is read once here and kept in a field; the header never reads string
        // resources itself.
        target.updatingStatusString = resources.getString(R.string.label_top_status_updating);
        target.tapToRefreshStatusString = resources.getString(R.string.label_top_status_tap_to_refresh);
        target.failedStatusString = resources.getString(R.string.label_top_status_failed);
        // The timestamp format needs one argument, supplied in showTimestamp.
        target.vehicleHealthTimestampFormatString = resources.getString(R.string.label_vehicle_health_timestamp_format_string);

        // The diagnostic and unavailable texts are bound here like the rest; the header shows them
        // in its blank-style states.
        target.diagnosticsInProgressStatusString = resources.getString(R.string.label_vehicle_health_status_diagnostic_in_progress);
        target.vehicleHealthHeaderUnavailableString = resources.getString(R.string.label_vehicle_health_header_unavailable);
        target.vehicleHealthSubheaderUnavailableString = resources.getString(R.string.label_vehicle_health_subheader_unavailable);
        target.vehicleHealthHeaderDiagnosticInProgressString = resources.getString(R.string.label_vehicle_health_header_diagnostic_in_progress);
        target.vehicleHealthSubheaderDiagnosticInProgressString = resources.getString(R.string.label_vehicle_health_subheader_diagnostic_in_progress);
        // The good-state formats take the next maintenance label and the formatted absolute
        // mileage respectively.
        target.vehicleHealthHeaderGoodFormatString = resources.getString(R.string.label_vehicle_health_header_good_format_string);
        target.vehicleHealthSubheaderGoodFormatString = resources.getString(R.string.label_vehicle_health_subheader_good_format_string);
        target.vehicleHealthHeaderServiceRecommendedString = resources.getString(R.string.label_vehicle_health_header_service_recommended);
        target.vehicleHealthHeaderServiceOverdueFormatString = resources.getString(R.string.label_vehicle_health_header_service_overdue_format_string);
        target.vehicleHealthHeaderNeedsAttentionFormatString = resources.getString(R.string.label_vehicle_health_header_needs_attention_format_string);
        target.vehicleHealthSubheaderScheduleServiceToday = resources.getString(R.string.label_vehicle_health_subheader_schedule_service_today);
        target.vehicleHealthSubheaderScheduleServiceSoon = resources.getString(R.string.label_vehicle_health_subheader_schedule_service_soon);
        // Format string expecting the mileage and days intervals, in that order.
        target.nextServiceFormatString = resources.getString(R.string.label_vehicle_health_next_service_component_body_format_string);
        target.nextServiceRequiredString = resources.getString(R.string.label_vehicle_health_next_service_component_body_service_required);
        // Messages for the request button's outcome, shown alternating with the tap-to-refresh
        // prompt.
        target.requestHealthReportSuccessString = resources.getString(R.string.lable_vehicle_health_request_health_report_success);
        target.requestHealthReportErrorString = resources.getString(R.string.lable_vehicle_health_request_health_report_error);
    }

    /**
     * Single use: the first call detaches the target and resets its fields, and any later call
     * throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // Read into a local so the fields can still be reset after this.target is cleared.
        VehicleHealthListViewHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the header's rendering methods would hit null views, so unbind belongs after
        // the header is no longer used.
        target.statusView = null;
        target.vehicleHealthHeaderLayout = null;
        target.vehicleHealthHeaderLabel = null;
        target.vehicleHealthSubheaderLabel = null;
        target.mileageBodyLabel = null;
        target.nextServiceBodyLabel = null;
        target.requestHealthReportButton = null;
        // Color fields are ints, so they reset to 0 instead of null.
        target.vehicleHealthHeaderUnknownBgColor = 0;
        target.vehicleHealthHeaderUnknownFgColor = 0;
        target.vehicleHealthHeaderGoodBgColor = 0;
        target.vehicleHealthHeaderGoodFgColor = 0;
        target.vehicleHealthHeaderNeedsServiceBgColor = 0;
        target.vehicleHealthHeaderNeedsServiceFgColor = 0;
        target.vehicleHealthHeaderNeedsRepairsBgColor = 0;
        target.vehicleHealthHeaderNeedsRepairsFgColor = 0;
        // String fields reset to null like the views.
        target.updatingStatusString = null;
        target.tapToRefreshStatusString = null;
        target.failedStatusString = null;
        target.vehicleHealthTimestampFormatString = null;
        target.vehicleHealthHeaderGoodFormatString = null;
        target.vehicleHealthSubheaderGoodFormatString = null;
        target.vehicleHealthHeaderServiceRecommendedString = null;
        target.vehicleHealthHeaderServiceOverdueFormatString = null;
        target.vehicleHealthHeaderNeedsAttentionFormatString = null;
        target.vehicleHealthSubheaderScheduleServiceToday = null;
        target.vehicleHealthSubheaderScheduleServiceSoon = null;
        target.nextServiceFormatString = null;
        target.nextServiceRequiredString = null;
        target.requestHealthReportSuccessString = null;
        target.requestHealthReportErrorString = null;
    }
}
