/*
 * Binds VehicleOptionsOverviewFragment to its layout. It fills the fragment's view fields by id,
 * attaches click and checked-change listeners that call the fragment's handler methods, and loads
 * the colours and strings the fragment uses. Every clickable view is also kept in a private field
 * here, so unbind can detach its listener after the fragment's own field is nulled. The
 * push-notification label has no fragment field at all and is reachable only through this class.
 * The constructor runs once per inflated layout, and unbind may run at most once after it.
 */
package com.vw.herbie.ui.vehicleoptionsflow.overview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.switchviews.CustomSwitchCompat;

public class VehicleOptionsOverviewFragment_ViewBinding<T extends VehicleOptionsOverviewFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and its value doubles as the check for a repeated
   * unbind.
   */
  protected T target;

  // Views that received listeners
  private View speedAlertRowView;
  private View boundaryAlertRowView;
  private View curfewAlertRowView;
  private View valetAlertRowView;
  private View unpluggedClimateControlRowView;
  private View unpluggedClimateControlSwitchView;
  private View tripDataLabelView;
  private View remoteDepartureTimersLabelView;
  private View maxChargingCurrentRowView;
  private View managePushNotificationView;

  /**
   * source is the fragment's inflated root. Any required id missing from it, or present with the
   * wrong view type, makes this constructor throw an IllegalStateException naming the field,
   * before the later fields are set.
   */
  public VehicleOptionsOverviewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.alertsLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_alerts, "field 'alertsLayout'", ViewGroup.class);
    // The description names both the field and the handler, so a failed lookup reports both
    // bindings that depend on this id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.row_speed_alert, "field 'speedAlertRow' and method 'onSpeedAlertRowTapped'");
    target.speedAlertRow = view;
    speedAlertRowView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run on the main thread, so a fast double tap on a row calls the handler once. The
    // suppression flag is shared by all such listeners, so a tap on a second row in the same frame
    // is also dropped.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeedAlertRowTapped();
      }
    });
    target.speedAlertTitleLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_speed_alert_title, "field 'speedAlertTitleLabel'", TextView.class);
    target.speedAlertStatusLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_speed_alert_status, "field 'speedAlertStatusLabel'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.row_boundary_alert, "field 'boundaryAlertRow' and method 'onBoundaryAlertRowTapped'");
    target.boundaryAlertRow = view;
    boundaryAlertRowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoundaryAlertRowTapped();
      }
    });
    target.boundaryAlertTitleLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_boundary_alert_title, "field 'boundaryAlertTitleLabel'", TextView.class);
    target.boundaryAlertStatusLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_boundary_alert_status, "field 'boundaryAlertStatusLabel'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.row_curfew_alert, "field 'curfewAlertRow' and method 'onCurfewAlertRowTapped'");
    target.curfewAlertRow = view;
    curfewAlertRowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCurfewAlertRowTapped();
      }
    });
    target.curfewAlertTitleLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_curfew_alert_title, "field 'curfewAlertTitleLabel'", TextView.class);
    target.curfewAlertStatusLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_curfew_alert_status, "field 'curfewAlertStatusLabel'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.row_valet_alert, "field 'valetAlertRow' and method 'onValetAlertRowTapped'");
    target.valetAlertRow = view;
    valetAlertRowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onValetAlertRowTapped();
      }
    });
    target.valetAlertTitleLable = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_valet_alert_title, "field 'valetAlertTitleLable'", TextView.class);
    target.valetAlertStatusLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_valet_alert_status, "field 'valetAlertStatusLabel'", TextView.class);
    target.batteryLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_battery, "field 'batteryLayout'", ViewGroup.class);
    target.unpluggedClimateControlDivider = butterknife.internal.Utils.findRequiredView(source, R.id.unplugged_climate_control_divider, "field 'unpluggedClimateControlDivider'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.row_unplugged_climate_control, "field 'unpluggedClimateControlRow' and method 'onUnpluggedClimateControlRowTapped'");
    // castView reuses the view already found for the listener and checks that it is a ViewGroup,
    // which avoids a second lookup by the same id.
    target.unpluggedClimateControlRow = butterknife.internal.Utils.castView(view, R.id.row_unplugged_climate_control, "field 'unpluggedClimateControlRow'", ViewGroup.class);
    unpluggedClimateControlRowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnpluggedClimateControlRowTapped();
      }
    });
    target.unpluggedClimateControlProgressIndicator = butterknife.internal.Utils.findRequiredView(source, R.id.progress_indicator_unplugged_climate_control, "field 'unpluggedClimateControlProgressIndicator'");
    target.unpluggedClimateControlTitleLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_unplugged_climate_control_title, "field 'unpluggedClimateControlTitleLabel'", TextView.class);
    // Unlike the rows, this switch reports through an OnCheckedChangeListener, which fires for
    // setChecked calls made in code as well as for taps, and which is not debounced.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.switch_unplugged_climate_control, "field 'unpluggedClimateControlSwitch' and method 'onUnpluggedClimateControlToggled'");
    target.unpluggedClimateControlSwitch = butterknife.internal.Utils.castView(view, R.id.switch_unplugged_climate_control, "field 'unpluggedClimateControlSwitch'", CustomSwitchCompat.class);
    // Kept untyped so unbind can clear its checked-change listener with the same CompoundButton
    // cast that was used to attach it.
    unpluggedClimateControlSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onUnpluggedClimateControlToggled(isChecked);
      }
    });
    // The trip data and remote departure timers labels are plain TextViews bound as click targets,
    // with the same debounced listener as the rows.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.label_trip_data, "field 'tripDataLabel' and method 'onTripDataLabelTapped'");
    target.tripDataLabel = butterknife.internal.Utils.castView(view, R.id.label_trip_data, "field 'tripDataLabel'", TextView.class);
    tripDataLabelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTripDataLabelTapped();
      }
    });
    target.departureTimerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_departure_timer, "field 'departureTimerLayout'", ViewGroup.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.label_remote_departure_timers, "field 'remoteDepartureTimersLabel' and method 'onRemoteDepartureTimersLabelTapped'");
    target.remoteDepartureTimersLabel = butterknife.internal.Utils.castView(view, R.id.label_remote_departure_timers, "field 'remoteDepartureTimersLabel'", TextView.class);
    remoteDepartureTimersLabelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoteDepartureTimersLabelTapped();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.row_max_charging_current, "field 'maxChargingCurrentRow' and method 'onMaxChargingCurrentRowTapped'");
    target.maxChargingCurrentRow = butterknife.internal.Utils.castView(view, R.id.row_max_charging_current, "field 'maxChargingCurrentRow'", ViewGroup.class);
    maxChargingCurrentRowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaxChargingCurrentRowTapped();
      }
    });
    target.maxChargingCurrentProgressIndicator = butterknife.internal.Utils.findRequiredView(source, R.id.progress_indicator_max_charging_current, "field 'maxChargingCurrentProgressIndicator'");
    target.maxChargingCurrentTitleLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_max_charging_current_title, "field 'maxChargingCurrentTitleLabel'", TextView.class);
    target.maxChargingCurrentValueLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_max_charging_current_value, "field 'maxChargingCurrentValueLabel'", TextView.class);
    // Bound as a plain ViewGroup without a listener; any rows placed in it keep their own
    // listeners, which unbind does not touch.
    target.departureTimerRowsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.container_departure_timer_rows, "field 'departureTimerRowsContainer'", ViewGroup.class);
    // Bound only for its click handler: the fragment has no field for this view, so the
    // description names just the method.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.label_manage_push_notification, "method 'onManagePushNotification'");
    managePushNotificationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManagePushNotification();
      }
    });

    // Resources are resolved once, against the source view's context, after all views are found; a
    // configuration change shows up here only if a new binding is constructed.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // getColor passes the theme so that themed colour resources resolve on platforms that support
    // it, and the result is a packed ARGB int, not a resource id.
    target.rowOptionsPrimaryFgColor = butterknife.internal.Utils.getColor(res, theme, R.color.row_options_primary_fg);
    target.rowOptionsSecondaryFgColor = butterknife.internal.Utils.getColor(res, theme, R.color.row_options_secondary_fg);
    target.rowOptionsFgDisabledColor = butterknife.internal.Utils.getColor(res, theme, R.color.row_options_fg_disabled);
    // Each string is read once here, and the fragment's fields keep these plain Strings after
    // unbind, which leaves them set.
    target.maxChargingCurrent5AmpsString = res.getString(R.string.label_max_charging_current_5_amps);
    target.maxChargingCurrent10AmpsString = res.getString(R.string.label_max_charging_current_10_amps);
    target.maxChargingCurrent13AmpsString = res.getString(R.string.label_max_charging_current_13_amps);
    target.maxChargingCurrentMaxAmpsString = res.getString(R.string.label_max_charging_current_max_amps);
    target.vehicleOptionDataUnavailableString = res.getString(R.string.label_vehicle_option_data_unavailable);
    target.speedAlertDisabledWhenCurfewEnabledString = res.getString(R.string.label_speed_alert_disabled_when_curfew_enabled);
    target.boundaryAlertDisabledWhenValetEnabledString = res.getString(R.string.label_boundary_alert_disabled_when_valet_enabled);
    target.alertEnabledString = res.getString(R.string.label_alert_enabled);
    target.alertDisabledString = res.getString(R.string.label_alert_disabled);
    target.remoteDepartureTimerHeaderFormatString = res.getString(R.string.label_remote_departure_timer_header_format_string);
  }

  /**
   * Clears in two passes: first the fragment's view fields, then the listeners through the views
   * kept here; the colour and string fields are not reset.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated call instead of dereferencing the listener views below, which the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this pass the fragment holds no view references from this binding, so fragment code
    // that reads these fields after unbind gets null.
    target.alertsLayout = null;
    target.speedAlertRow = null;
    target.speedAlertTitleLabel = null;
    target.speedAlertStatusLabel = null;
    target.boundaryAlertRow = null;
    target.boundaryAlertTitleLabel = null;
    target.boundaryAlertStatusLabel = null;
    target.curfewAlertRow = null;
    target.curfewAlertTitleLabel = null;
    target.curfewAlertStatusLabel = null;
    target.valetAlertRow = null;
    target.valetAlertTitleLable = null;
    target.valetAlertStatusLabel = null;
    target.batteryLayout = null;
    target.unpluggedClimateControlDivider = null;
    target.unpluggedClimateControlRow = null;
    target.unpluggedClimateControlProgressIndicator = null;
    target.unpluggedClimateControlTitleLabel = null;
    target.unpluggedClimateControlSwitch = null;
    target.tripDataLabel = null;
    target.departureTimerLayout = null;
    target.remoteDepartureTimersLabel = null;
    target.maxChargingCurrentRow = null;
    target.maxChargingCurrentProgressIndicator = null;
    target.maxChargingCurrentTitleLabel = null;
    target.maxChargingCurrentValueLabel = null;
    target.departureTimerRowsContainer = null;

    // Listeners are cleared so the views no longer call into the fragment.
    speedAlertRowView.setOnClickListener(null);
    // Each view field here is nulled right after its listener is removed, which releases the last
    // reference this binding holds to that view.
    speedAlertRowView = null;
    boundaryAlertRowView.setOnClickListener(null);
    boundaryAlertRowView = null;
    curfewAlertRowView.setOnClickListener(null);
    curfewAlertRowView = null;
    valetAlertRowView.setOnClickListener(null);
    valetAlertRowView = null;
    unpluggedClimateControlRowView.setOnClickListener(null);
    unpluggedClimateControlRowView = null;
    ((CompoundButton) unpluggedClimateControlSwitchView).setOnCheckedChangeListener(null);
    // The switch's checked-change listener is cleared through the same cast used to set it;
    // setOnClickListener(null) would have left it attached.
    unpluggedClimateControlSwitchView = null;
    tripDataLabelView.setOnClickListener(null);
    tripDataLabelView = null;
    remoteDepartureTimersLabelView.setOnClickListener(null);
    remoteDepartureTimersLabelView = null;
    maxChargingCurrentRowView.setOnClickListener(null);
    maxChargingCurrentRowView = null;
    // This is the only reference to the push-notification label, so after this line the binding
    // keeps no views at all.
    managePushNotificationView.setOnClickListener(null);
    managePushNotificationView = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
