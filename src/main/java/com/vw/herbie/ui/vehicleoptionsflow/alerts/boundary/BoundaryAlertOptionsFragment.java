/*
 * Shows the boundary alert settings screen: the active or pending alert's description and
 * transition types, or a prompt when none is active. Tapping the alert row asks the presenter to
 * open BoundaryAlertSelectionActivity with the current pending selection. A chosen result comes
 * back through onActivityResult and is handed to the presenter, which redraws. Saving delegates to
 * updateBoundaryAlertState, and when the presenter finds no options the fragment pops itself off
 * the back stack.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.BaseAlertOptionsFragment;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.TransitionTypeFormatter;

import java.util.List;

public final class BoundaryAlertOptionsFragment extends BaseAlertOptionsFragment
    implements BoundaryAlertOptionsView {

  @BindString(R.string.display_string_select_a_boundary_alert)
  protected String selectABoundaryAlertString;
  @BindString(R.string.display_string_no_active_boundary_alert)
  protected String noActiveBoundaryAlertString;

  @BindView(R.id.label_alert_description_subtitle) protected TextView alertDescriptionSubtitleLabel;
  @BindView(R.id.label_alert_description_title) protected TextView alertDescriptionTitleLabel;
  @BindView(R.id.row_enabled_alert) protected LinearLayout enabledAlertRow;

  /**
   * Later calls cast presenter back to BoundaryAlertOptionsPresenterContract, so newPresenter must
   * keep returning that type.
   */
  @Override
  public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
    return newPresenter();
  }
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setManageSettingsText(R.string.label_manage_boundary_alerts);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result with a parcelled selection reaches the presenter; a cancelled pick, such
    // as the selection screen closing when no options exist, leaves the pending state unchanged.
    if (requestCode == BoundaryAlertSelectionActivity.REQUEST_CODE_SELECT_ALERT
        && resultCode == Activity.RESULT_OK) {
      BoundaryAlertSelection selection = data.getParcelableExtra(
          BoundaryAlertSelectionActivity.EXTRA_ALERT_SELECTION);
      if (selection != null) {
        ((BoundaryAlertOptionsPresenterContract) presenter).setSelection(selection);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Builds the presenter from the shared event manager, the API client and an endpoint provider
   * that supplies the manage-settings URL.
   */
  public BoundaryAlertOptionsPresenterContract newPresenter() {
    return new BoundaryAlertOptionsPresenter(
        AppEventManager.getInstance(),
        VehicleAuthenticatedApi.getSharedInstance(),
        new CwpEndpointProvider(AppInfo.getInstance()));
  }

  @Override
  protected void onSaveAlert() {
    ((BoundaryAlertOptionsPresenterContract) presenter).updateBoundaryAlertState();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_boundary_alert_options;
  }

  @Override
  protected int getTitleResId() {
    return R.string.label_title_boundary_alert;
  }

  @Override
  public void onNoAlertsAvailable() {
    // Leaves the screen when no boundary alerts exist, instead of showing an empty form.
    getActivity().getSupportFragmentManager().popBackStack();
  }

  @Override
  public void showAlertDescription(String description,
      List<BoundaryAlertOptions.TransitionType> transitionTypes) {
    alertDescriptionTitleLabel.setText(description);
    alertDescriptionSubtitleLabel.setText(TransitionTypeFormatter.formatTransitionTypes(
        getContext(), transitionTypes));
  }

  @Override
  public void showNoActiveAlert() {
    alertDescriptionTitleLabel.setText(selectABoundaryAlertString);
    alertDescriptionSubtitleLabel.setText(noActiveBoundaryAlertString);
  }

  @Override
  public void openSelectionScreen(BoundaryAlertSelection selection) {
    // Passing the pending selection lets the list show the user's unsaved choice rather than only
    // the server state; the transition is overridden after the start so the new screen fades in
    // from the bottom.
    Intent intent = BoundaryAlertSelectionActivity.createIntent(getActivity(), selection);
    startActivityForResult(intent, BoundaryAlertSelectionActivity.REQUEST_CODE_SELECT_ALERT);
    getActivity().overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
  }

  @OnClick(R.id.row_enabled_alert)
  protected void onEnabledAlertRowTapped() {
     ((BoundaryAlertOptionsPresenterContract) presenter).openSelectionScreen();
  }
}
