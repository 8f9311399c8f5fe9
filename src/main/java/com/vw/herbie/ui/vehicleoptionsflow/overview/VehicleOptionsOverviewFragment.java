/*
 * Renders the vehicle options overview screen and turns taps into presenter calls.
 * VehicleOptionsPresenter decides every state, and this fragment only paints it. ButterKnife binds
 * rows, colors and strings from the layout, onStart and onStop start and stop the presenter, and
 * each tap handler forwards to presenter(). Row states go through a few helpers: setRowAvailable
 * sets clickability and title color, showAlertState and showAlertBlocked paint alert rows, and the
 * unplugged climate and max charge current rows share one pending pattern of a visible progress
 * indicator plus a locked row. Departure timer rows are rebuilt from scratch on every update, and
 * navigation goes through the FragmentNavigator made in onAttach or, for web-portal pages, a
 * view-URL intent.
 */
package com.vw.herbie.ui.vehicleoptionsflow.overview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.DepartureTimer;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.util.VehicleFeatureAccess;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.FragmentTransition;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.UriIntents;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary.BoundaryAlertOptionsFragment;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.curfew.CurfewAlertOptionsFragment;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.valet.ValetAlertOptionsFragment;
import com.vw.herbie.ui.vehicleoptionsflow.pushnotification.ManagePushNotificationFragment;
import com.vw.herbie.ui.views.switchviews.CustomSwitchCompat;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DepartureTimerFormatter;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.FragmentNavigator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * First screen of the vehicle options flow: alert rows, charging and unplugged climate rows, and
 * one row per departure timer.
 *
 * VehicleOptionsPresenter calls each view method for one job.
 */
public final class VehicleOptionsOverviewFragment extends BaseFragment
        implements VehicleOptionsOverviewView {

    @BindView(R.id.layout_alerts) protected ViewGroup alertsLayout;
    @BindView(R.id.row_speed_alert) protected View speedAlertRow;
    @BindView(R.id.label_speed_alert_title) protected TextView speedAlertTitleLabel;
    @BindView(R.id.label_speed_alert_status) protected TextView speedAlertStatusLabel;
    @BindView(R.id.row_boundary_alert) protected View boundaryAlertRow;
    @BindView(R.id.label_boundary_alert_title) protected TextView boundaryAlertTitleLabel;
    @BindView(R.id.label_boundary_alert_status) protected TextView boundaryAlertStatusLabel;
    @BindView(R.id.row_curfew_alert) protected View curfewAlertRow;
    @BindView(R.id.label_curfew_alert_title) protected TextView curfewAlertTitleLabel;
    @BindView(R.id.label_curfew_alert_status) protected TextView curfewAlertStatusLabel;
    @BindView(R.id.row_valet_alert) protected View valetAlertRow;
    @BindView(R.id.label_valet_alert_title) protected TextView valetAlertTitleLable;
    @BindView(R.id.label_valet_alert_status) protected TextView valetAlertStatusLabel;
    @BindView(R.id.layout_battery) protected ViewGroup batteryLayout;
    @BindView(R.id.unplugged_climate_control_divider) protected View unpluggedClimateControlDivider;
    @BindView(R.id.row_unplugged_climate_control) protected ViewGroup unpluggedClimateControlRow;
    @BindView(R.id.progress_indicator_unplugged_climate_control) protected View unpluggedClimateControlProgressIndicator;
    @BindView(R.id.label_unplugged_climate_control_title) protected TextView unpluggedClimateControlTitleLabel;
    @BindView(R.id.switch_unplugged_climate_control) protected CustomSwitchCompat unpluggedClimateControlSwitch;
    @BindView(R.id.label_trip_data) protected TextView tripDataLabel;
    @BindView(R.id.layout_departure_timer) protected ViewGroup departureTimerLayout;
    @BindView(R.id.label_remote_departure_timers) protected TextView remoteDepartureTimersLabel;
    @BindView(R.id.row_max_charging_current) protected ViewGroup maxChargingCurrentRow;
    @BindView(R.id.progress_indicator_max_charging_current) protected View maxChargingCurrentProgressIndicator;
    @BindView(R.id.label_max_charging_current_title) protected TextView maxChargingCurrentTitleLabel;
    @BindView(R.id.label_max_charging_current_value) protected TextView maxChargingCurrentValueLabel;
    @BindView(R.id.container_departure_timer_rows) protected ViewGroup departureTimerRowsContainer;

    /**
     * rowOptionsPrimaryFgColor colors available titles and rowOptionsSecondaryFgColor colors
     * status text in the normal state. rowOptionsFgDisabledColor dims titles, status labels and
     * timer text whenever a row is blocked, pending, expired or unavailable.
     */
    @BindColor(R.color.row_options_primary_fg) protected int rowOptionsPrimaryFgColor;
    @BindColor(R.color.row_options_secondary_fg) protected int rowOptionsSecondaryFgColor;
    @BindColor(R.color.row_options_fg_disabled) protected int rowOptionsFgDisabledColor;

    /**
     * The four charge current labels are picked by getMaxChargeCurrentLabel;
     * maxChargingCurrentMaxAmpsString is also the fallback for any type other than FIVE, TEN or
     * THIRTEEN.
     */
    @BindString(R.string.label_max_charging_current_5_amps) protected String maxChargingCurrent5AmpsString;
    @BindString(R.string.label_max_charging_current_10_amps) protected String maxChargingCurrent10AmpsString;
    @BindString(R.string.label_max_charging_current_13_amps) protected String maxChargingCurrent13AmpsString;
    @BindString(R.string.label_max_charging_current_max_amps) protected String maxChargingCurrentMaxAmpsString;
    /**
     * Shared by every unavailable alert row and by the max charge current value label.
     */
    @BindString(R.string.label_vehicle_option_data_unavailable) protected String vehicleOptionDataUnavailableString;
    @BindString(R.string.label_speed_alert_disabled_when_curfew_enabled) protected String speedAlertDisabledWhenCurfewEnabledString;
    @BindString(R.string.label_boundary_alert_disabled_when_valet_enabled) protected String boundaryAlertDisabledWhenValetEnabledString;
    @BindString(R.string.label_alert_enabled) protected String alertEnabledString;
    @BindString(R.string.label_alert_disabled) protected String alertDisabledString;
    /**
     * Filled with the timer id in createDepartureTimerRow to build each row's header.
     */
    @BindString(R.string.label_remote_departure_timer_header_format_string) protected String remoteDepartureTimerHeaderFormatString;

    /**
     * Created in onAttach, so every navigation method here relies on the fragment being attached.
     */
    private FragmentNavigator navigator;
    /**
     * Assigned only inside createPresenter; navigateToSpeedAlert reads it, so that call must not
     * happen before the presenter exists.
     */
    private CwpEndpointProvider endpointProvider;

    @Override
    public MvpPresenter createPresenter() {
        // The same CwpEndpointProvider instance goes to the presenter and into endpointProvider,
        // so both build portal URLs from one object.
        return new VehicleOptionsPresenter(AppEventManager.getInstance(),
                VehicleAuthenticatedApi.getSharedInstance(),
                endpointProvider = new CwpEndpointProvider(AppInfo.getInstance()));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vehicle_options_overview;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Navigation targets the host activity's R.id.fragment_container through its support
        // fragment manager.
        navigator = new FragmentNavigator(getActivity().getSupportFragmentManager(), R.id.fragment_container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Presenter work runs only between onStart and onStop; start is called after super so the
        // fragment is fully started before the presenter pushes state.
        presenter().start();
    }

    @Override
    public void onStop() {
        // stop comes before super.onStop, the mirror of onStart, so the presenter stops while the
        // fragment is still started.
        presenter().stop();
        super.onStop();
    }

    // region View

    @Override
    public void navigateToSpeedAlert() {
        // The speed alert is set on the web portal.
        startActivity(UriIntents.viewUrlIntent(endpointProvider.getSpeedAlertUrl()));
    }

    /**
     * Opens the boundary alert screen (the vehicle has boundary alerts).
     */
    @Override
    public void navigateToBoundaryAlert() {
        // Every in-app navigation from this screen uses the ADVANCE transition with a null tag
        // argument.
        navigator.showWithTag(new BoundaryAlertOptionsFragment(), FragmentTransition.ADVANCE, null);
    }

    @Override
    public void showError(NetworkingError error) {
        // A new DialogFactory is built for each dialog; showDialog comes from BaseFragment.
        showDialog(new DialogFactory(AppInfo.getInstance()).createNetworkErrorDialog(getActivity(), error));
    }

    @Override
    public void showRefreshError(NetworkingError error) {
        // Refresh failures get the same network error dialog as any other failure.
        showError(error);
    }

    /**
     * The vehicle reports no max charge current.
     */
    @Override
    public void showMaxChargeCurrentUnavailable() {
        // The progress indicator is hidden in case a pending change was showing. Only the title is
        // dimmed and the row made unclickable; the value label keeps its color.
        maxChargingCurrentProgressIndicator.setVisibility(View.GONE);
        maxChargingCurrentValueLabel.setText(vehicleOptionDataUnavailableString);
        setRowAvailable(maxChargingCurrentRow, maxChargingCurrentTitleLabel, false);
    }

    /**
     * A departure timer cannot change while another operation runs.
     */
    @Override
    public void showDepartureTimerBlockedDialog() {
        // createMessageDialog takes the message before the title.
        showDialog(new DialogFactory(AppInfo.getInstance()).createMessageDialog(getActivity(),
                getString(R.string.dialog_message_departure_timer_blocked),
                getString(R.string.dialog_title_departure_timer_blocked)));
    }

    /**
     * The vehicle reports no unplugged climate control setting.
     */
    @Override
    public void showUnpluggedClimateControlUnavailable() {
        unpluggedClimateControlProgressIndicator.setVisibility(View.GONE);
        // Hiding the switch leaves only the dimmed title; showUnpluggedClimateControl makes the
        // switch visible again, so a later value restores the row.
        unpluggedClimateControlSwitch.setVisibility(View.GONE);
        setRowAvailable(unpluggedClimateControlRow, unpluggedClimateControlTitleLabel, false);
    }

    /**
     * The vehicle reports no departure timers.
     */
    @Override
    public void showNoDepartureTimers() {
        // Only the rows are cleared; the section's own visibility stays with showVehicleFeatures.
        departureTimerRowsContainer.removeAllViews();
    }

    /**
     * Sets the title and shows the sections the vehicle's features allow.
     */
    @Override
    public void showVehicleFeatures(VehicleFeatureAccess accessLevel) {
        ((ToolbarHelperProvider) getActivity()).getToolbarHelper().setTitleRes(R.string.label_title_vehicle_options, true);
        // The host activity must implement ToolbarHelperProvider or the cast above throws
        // ClassCastException. Each of the three sections is shown or set GONE on its own, so any
        // combination can appear.
        alertsLayout.setVisibility(accessLevel.hasAlerts() ? View.VISIBLE : View.GONE);
        batteryLayout.setVisibility(accessLevel.hasBatteryAccess() ? View.VISIBLE : View.GONE);
        departureTimerLayout.setVisibility(accessLevel.hasDepartureTimers() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the curfew alert screen.
     */
    @Override
    public void navigateToCurfewAlert() {
        navigator.showWithTag(new CurfewAlertOptionsFragment(), FragmentTransition.ADVANCE, null);
    }

    /**
     * Opens the valet alert screen.
     */
    @Override
    public void navigateToValetAlert() {
        navigator.showWithTag(new ValetAlertOptionsFragment(), FragmentTransition.ADVANCE, null);
    }

    /**
     * The speed alert is off while the curfew alert is on.
     */
    @Override
    public void showSpeedAlertBlockedByCurfew() {
        // showAlertBlocked makes the row unclickable and writes the reason in the disabled color;
        // the row stays that way until a later showAlertState call re-enables it.
        showAlertBlocked(speedAlertRow, speedAlertTitleLabel, speedAlertStatusLabel, speedAlertDisabledWhenCurfewEnabledString);
    }

    /**
     * The vehicle reports no speed alert.
     */
    @Override
    public void showSpeedAlertUnavailable() {
        // Unavailable alert rows reuse the blocked styling with the shared unavailable text.
        showAlertBlocked(speedAlertRow, speedAlertTitleLabel, speedAlertStatusLabel, vehicleOptionDataUnavailableString);
    }

    /**
     * The vehicle reports no boundary alerts.
     */
    @Override
    public void showBoundaryAlertUnavailable() {
        showAlertBlocked(boundaryAlertRow, boundaryAlertTitleLabel, boundaryAlertStatusLabel, vehicleOptionDataUnavailableString);
    }

    /**
     * The vehicle has no boundary alerts yet; the row opens the web portal to make one.
     */
    @Override
    public void showNoBoundaryAlerts() {
        // showAlertState with false re-enables the row and writes the disabled status, so the row
        // stays tappable and taps still reach openBoundaryAlertSettings.
        showAlertState(boundaryAlertRow, boundaryAlertTitleLabel, boundaryAlertStatusLabel, false);
    }

    /**
     * The boundary alert is off while the valet alert is on.
     */
    @Override
    public void showBoundaryAlertBlockedByValet() {
        showAlertBlocked(boundaryAlertRow, boundaryAlertTitleLabel, boundaryAlertStatusLabel, boundaryAlertDisabledWhenValetEnabledString);
    }

    /**
     * The vehicle reports no valet alert.
     */
    @Override
    public void showValetAlertUnavailable() {
        showAlertBlocked(valetAlertRow, valetAlertTitleLable, valetAlertStatusLabel, vehicleOptionDataUnavailableString);
    }

    /**
     * The vehicle reports no curfew alert.
     */
    @Override
    public void showCurfewAlertUnavailable() {
        showAlertBlocked(curfewAlertRow, curfewAlertTitleLabel, curfewAlertStatusLabel, vehicleOptionDataUnavailableString);
    }

    /**
     * Loading indicator for the options request.
     */
    @Override
    public void setProgressVisible(boolean speedAlertEnabled) {
        if (speedAlertEnabled) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    /**
     * Valet alert row state.
     */
    @Override
    public void setValetAlertEnabled(boolean boundaryAlertEnabled) {
        // Each set...AlertEnabled method makes its row available with the enabled or disabled
        // status text, undoing any earlier blocked or unavailable state on that row.
        showAlertState(valetAlertRow, valetAlertTitleLable, valetAlertStatusLabel, boundaryAlertEnabled);
    }

    /**
     * Unplugged climate control as reported by the vehicle.
     */
    @Override
    public void setUnpluggedClimateControlChecked(boolean curfewAlertEnabled) {
        // Not changing: the switch is enabled, progress is hidden and the row is tappable, showing
        // the reported value.
        showUnpluggedClimateControl(curfewAlertEnabled, false);
    }

    /**
     * Unplugged climate control while an operation changes or blocks it.
     */
    @Override
    public void showPendingUnpluggedClimateControl(boolean valetAlertEnabled) {
        // Changing: the switch shows the given value but is disabled, progress shows and the row
        // cannot be tapped, so no second change can start while one is pending.
        showUnpluggedClimateControl(valetAlertEnabled, true);
    }

    /**
     * Speed alert row state.
     */
    @Override
    public void setSpeedAlertEnabled(boolean climateControlIsOn) {
        showAlertState(speedAlertRow, speedAlertTitleLabel, speedAlertStatusLabel, climateControlIsOn);
    }

    /**
     * Curfew alert row state.
     */
    @Override
    public void setCurfewAlertEnabled(boolean maxChargingCurrentEnabled) {
        showAlertState(curfewAlertRow, curfewAlertTitleLabel, curfewAlertStatusLabel, maxChargingCurrentEnabled);
    }

    /**
     * Asks for a new max charge current, starting from the given one.
     */
    @Override
    public void showMaxChargeCurrentDialog(MaxChargeCurrentType selectedMaxChargeCurrent) {
        // The dialog opens on the current type. A pick goes to setMaxChargeCurrent and a dismissal
        // goes to onChargeCurrentDialogDismissed, so the presenter hears about both outcomes.
        showDialog(new DialogFactory(AppInfo.getInstance()).createMaxChargeCurrentDialog(getActivity(),
                selectedMaxChargeCurrent, new DialogFactory.MaxChargeCurrentListener() {
                    @Override
                    public void onChargeCurrentSelected(MaxChargeCurrentType maxChargeCurrentType) {
                        presenter().setMaxChargeCurrent(maxChargeCurrentType);
                    }

                    @Override
                    public void onChargeCurrentDialogDismissed() {
                        presenter().onChargeCurrentDialogDismissed();
                    }
                }));
    }

    @Override
    public void showPendingMaxChargeCurrent(MaxChargeCurrentType pendingMaxChargeCurrent) {
        // While pending, the label already shows the requested type, the progress indicator runs
        // and the row is locked.
        showMaxChargeCurrent(pendingMaxChargeCurrent, true);
    }

    @Override
    public void showMaxChargeCurrent(MaxChargeCurrentType maxChargeCurrent) {
        // A settled value hides the progress indicator and makes the row tappable again.
        showMaxChargeCurrent(maxChargeCurrent, false);
    }

    /**
     * Boundary alert row state: on when the vehicle has an enabled boundary alert.
     */
    @Override
    public void setBoundaryAlertEnabled(boolean remoteDepartureTimersVisible) {
        // The value passed only picks the status text; the row is always made tappable.
        showAlertState(boundaryAlertRow, boundaryAlertTitleLabel, boundaryAlertStatusLabel, remoteDepartureTimersVisible);
    }

    @Override
    public void showDepartureTimers(LinkedHashMap<DepartureTimer, ClimateControlState> climateControlStateByTimer) {
        // Clearing first makes each call a full rebuild, so repeated updates never stack duplicate
        // rows. The LinkedHashMap's insertion order becomes the on-screen order of the rows.
        departureTimerRowsContainer.removeAllViews();
        for (Map.Entry<DepartureTimer, ClimateControlState> entry : climateControlStateByTimer.entrySet()) {
            departureTimerRowsContainer.addView(createDepartureTimerRow(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Opens a web-portal page.
     */
    @Override
    public void openUrl(String message) {
        // The argument is used as the URL to open.
        startActivity(UriIntents.viewUrlIntent(message));
    }

    // endregion

    // region Taps

    @OnClick(R.id.row_speed_alert)
    protected void onSpeedAlertRowTapped() {
        // Row taps forward to the presenter without checking any state here. Rows painted blocked
        // or unavailable are made unclickable by setRowAvailable, so their taps never arrive.
        presenter().openSpeedAlertSettings();
    }

    @OnClick(R.id.row_boundary_alert)
    protected void onBoundaryAlertRowTapped() {
        presenter().openBoundaryAlertSettings();
    }

    @OnClick(R.id.row_curfew_alert)
    protected void onCurfewAlertRowTapped() {
        presenter().openCurfewSettings();
    }

    @OnClick(R.id.row_valet_alert)
    protected void onValetAlertRowTapped() {
        presenter().openValetSettings();
    }

    /**
     * The row toggles its switch; the switch's own handler skips changes it was not pressed for.
     */
    @OnClick(R.id.row_unplugged_climate_control)
    protected void onUnpluggedClimateControlRowTapped() {
        // Example: the switch is off and the row is tapped. toggle checks the switch,
        // onUnpluggedClimateControlToggled sees isPressed false and returns, and the next line
        // sends true once.
        unpluggedClimateControlSwitch.toggle();
        presenter().setUnpluggedClimateControl(unpluggedClimateControlSwitch.isChecked());
    }

    /**
     * Runs for changes made from code too, so only a pressed switch reaches the presenter.
     */
    @OnCheckedChanged(R.id.switch_unplugged_climate_control)
    protected void onUnpluggedClimateControlToggled(boolean checked) {
        // This also filters the setChecked calls in showUnpluggedClimateControl, so painting
        // presenter state never comes back as a new request.
        if (unpluggedClimateControlSwitch.isPressed()) {
            presenter().setUnpluggedClimateControl(checked);
        }
    }

    @OnClick(R.id.label_trip_data)
    protected void onTripDataLabelTapped() {
        presenter().openTripData();
    }

    @OnClick(R.id.label_remote_departure_timers)
    protected void onRemoteDepartureTimersLabelTapped() {
        presenter().openDepartureTimers();
    }

    @OnClick(R.id.row_max_charging_current)
    protected void onMaxChargingCurrentRowTapped() {
        presenter().showMaxChargeCurrent();
    }

    @OnClick(R.id.label_manage_push_notification)
    protected void onManagePushNotification() {
        // Push notification settings open directly, without a presenter call.
        navigator.showWithTag(new ManagePushNotificationFragment(), FragmentTransition.ADVANCE, null);
    }

    // endregion

    private VehicleOptionsContract presenter() {
        // presenter is the field set from createPresenter; the cast holds only if that object
        // implements VehicleOptionsContract.
        return (VehicleOptionsContract) presenter;
    }

    private void setRowAvailable(View row, TextView titleLabel, boolean available) {
        // Only clickability and the title color change here; status labels, switches and progress
        // indicators are left to the callers.
        row.setClickable(available);
        titleLabel.setTextColor(available ? rowOptionsPrimaryFgColor : rowOptionsFgDisabledColor);
    }

    private void showAlertState(View row, TextView titleLabel, TextView statusLabel, boolean enabled) {
        // Always made available: an alert row that has a state can be tapped, whatever was shown
        // before.
        setRowAvailable(row, titleLabel, true);
        statusLabel.setTextColor(rowOptionsSecondaryFgColor);
        statusLabel.setText(enabled ? alertEnabledString : alertDisabledString);
    }

    private void showAlertBlocked(View row, TextView titleLabel, TextView statusLabel, String reason) {
        setRowAvailable(row, titleLabel, false);
        statusLabel.setTextColor(rowOptionsFgDisabledColor);
        statusLabel.setText(reason);
    }

    private void showUnpluggedClimateControl(boolean checked, boolean changing) {
        // Made visible first because showUnpluggedClimateControlUnavailable may have hidden the
        // switch.
        unpluggedClimateControlSwitch.setVisibility(View.VISIBLE);
        unpluggedClimateControlSwitch.setChecked(checked);
        // Example: with changing true, the switch is disabled, progress shows, the row is
        // unclickable and the title dimmed. With changing false, all of these are reversed.
        unpluggedClimateControlSwitch.setEnabled(!changing);
        unpluggedClimateControlProgressIndicator.setVisibility(changing ? View.VISIBLE : View.GONE);
        setRowAvailable(unpluggedClimateControlRow, unpluggedClimateControlTitleLabel, !changing);
    }

    private void showMaxChargeCurrent(MaxChargeCurrentType type, boolean pending) {
        // type must not be null, because the switch in getMaxChargeCurrentLabel throws
        // NullPointerException on a null enum.
        maxChargingCurrentValueLabel.setText(getMaxChargeCurrentLabel(type));
        maxChargingCurrentProgressIndicator.setVisibility(pending ? View.VISIBLE : View.GONE);
        setRowAvailable(maxChargingCurrentRow, maxChargingCurrentTitleLabel, !pending);
    }

    private String getMaxChargeCurrentLabel(MaxChargeCurrentType type) {
        // Any constant other than the three listed falls through to the max label.
        switch (type) {
            case FIVE:
                return maxChargingCurrent5AmpsString;
            case TEN:
                return maxChargingCurrent10AmpsString;
            case THIRTEEN:
                return maxChargingCurrent13AmpsString;
            default:
                return maxChargingCurrentMaxAmpsString;
        }
    }

    /**
     * A row changes its timer when tapped; while an operation runs the row shows progress, or
     * explains with a dialog why the timer cannot change now.
     */
    private DepartureTimerRowView createDepartureTimerRow(final DepartureTimer timer, ClimateControlState state) {
        // Rows are built in code, and each call makes a fresh formatter for its timer.
        final DepartureTimerRowView row = new DepartureTimerRowView(getContext());
        DepartureTimerFormatter formatter = new DepartureTimerFormatter(getContext(), timer);
        // Example: an unexpired timer in state ENABLING gives changing true and blocked false. Its
        // text is dimmed, progress is visible, the switch is checked but disabled, and the row is
        // unclickable.
        boolean changing = state == ClimateControlState.ENABLING || state == ClimateControlState.DISABLING;
        // blocked, timer and row are final because the listeners below read them after this method
        // returns.
        final boolean blocked = state == ClimateControlState.BLOCKED_BY_TIMER || state == ClimateControlState.BLOCKED_BY_OTHER;
        // Body text dims for any of changing, blocked or expired.
        int textColor = changing || blocked || timer.isExpired() ? rowOptionsFgDisabledColor : rowOptionsSecondaryFgColor;

        // String.format fills in the id using the default locale.
        row.setHeaderText(String.format(remoteDepartureTimerHeaderFormatString, timer.getId()));
        // The header dims only for expiry, so a blocked or changing timer keeps a normal header
        // over dimmed details.
        row.setHeaderTextColor(timer.isExpired() ? rowOptionsFgDisabledColor : rowOptionsPrimaryFgColor);
        row.setProfileNameText(timer.getProfile().getName());
        row.setProfileNameTextColor(textColor);
        row.setDaysDatesText(formatter.getScheduleLabel());
        row.setDaysDatesTextColor(textColor);
        row.setTimeText(formatter.getTimeLabel());
        row.setTimeTextColor(textColor);
        row.setChargingIconVisible(timer.getProfile().isCharging());
        row.setClimateControlIconVisible(timer.getProfile().isClimateOn());
        row.setExpired(timer.isExpired());
        row.setProgressIndicatorVisible(changing);
        // While changing, the switch shows the target: checked for ENABLING and unchecked for
        // DISABLING. Otherwise it shows the timer's stored enabled flag.
        row.setTimerSwitchChecked(changing ? state == ClimateControlState.ENABLING : timer.isEnabled());
        // Only the NONE state allows direct use of the switch; every other state, including the
        // blocked ones, disables it.
        row.setTimerSwitchEnabled(state == ClimateControlState.NONE);
        // Flipping the switch itself sends the timer id and the new value to the presenter.
        row.setTimerSwitchManuallyChangedListener(new DepartureTimerRowView.TimerSwitchListener() {
            @Override
            public void onTimerSwitchChanged(boolean checked) {
                presenter().setDepartureTimerEnabled(timer.getId(), checked);
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blocked row changes nothing; the tap only asks the presenter for the
                // explanatory dialog.
                if (blocked) {
                    presenter().openTimerErrorDialog();
                } else {
                    // Otherwise a row tap acts like flipping the switch: toggle first, then send
                    // the resulting checked value.
                    row.toggleTimerSwitch();
                    presenter().setDepartureTimerEnabled(timer.getId(), row.isTimerSwitchChecked());
                }
            }
        });
        // After the listener, which would make the row clickable again.
        row.setClickable(!changing && !timer.isExpired());
        // Example: a row in BLOCKED_BY_TIMER that is not expired stays clickable, so a tap opens
        // the timer error dialog. An expired or changing row is not clickable, so neither branch
        // of the listener runs.
        return row;
    }
}
