/*
 * Presents the boundary alert options so the user can pick one. It starts from the selection in
 * its launch intent, passes list taps to the presenter and redraws through showOptions whenever
 * the presenter has options. When the presenter reports through returnSelection, the activity sets
 * an OK or cancelled result carrying that selection and closes with a fade-out animation. The
 * presenter listens for events only between onStart and onStop.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;
import com.vw.herbie.ui.BaseToolbarActivity;
import com.vw.herbie.ui.TransitionAnimationHost;
import com.vw.herbie.util.ToolbarController;

import java.util.List;

public final class BoundaryAlertSelectionActivity extends BaseToolbarActivity
    implements AdapterView.OnItemClickListener, TransitionAnimationHost, BoundaryAlertSelectionView {

  public static final String EXTRA_ALERT_SELECTION = "BOUNDARY_ALERT_SELECTION";
  /**
   * Request code shared with the options fragment, so its onActivityResult can recognise this
   * screen's result.
   */
  protected static final int REQUEST_CODE_SELECT_ALERT = 5432;
  @BindView(R.id.list_view_boundary_alert) protected ListView boundaryAlertListView;

  private BoundaryAlertOptionsAdapter adapter;

  @Override
  public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
    return createSelectionPresenter();
  }

  public static Intent createIntent(Context context, BoundaryAlertSelection selection) {
    Intent intent = new Intent(context, BoundaryAlertSelectionActivity.class);
    // Leaving the extra out when selection is null makes getParcelableExtra return null, so the
    // presenter starts with no pending choice.
    if (selection != null) {
      intent.putExtra(EXTRA_ALERT_SELECTION, selection);
    }
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ToolbarController toolbarController = getToolbarHelper();
    toolbarController.showBackButton(ToolbarController.ToolbarIconColor.LIGHT);
    toolbarController.setTitleRes(R.string.label_title_boundary_selection, true);

    boundaryAlertListView.setOnItemClickListener(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    ((BoundaryAlertSelectionPresenterContract) presenter).onStart();
  }

  @Override
  protected void onStop() {
    ((BoundaryAlertSelectionPresenterContract) presenter).onStop();
    super.onStop();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_boundary_alert_selection;
  }

  @Override
  public void finish() {
    super.finish();
    // Applied after super.finish, so every close, including one from returnSelection, fades the
    // list out toward the bottom.
    overridePendingTransition(R.anim.no_op_medium_anim_time, R.anim.fade_out_bottom);
  }

  @Override
  public int getSecondaryEnterRes() {
    return R.anim.no_op_medium_anim_time;
  }

  @Override
  public Activity getHostActivity() {
    return this;
  }

  @Override
  public int getEnterAnimRes() {
    return R.anim.fade_in_bottom;
  }

  @Override
  public int getSecondaryExitRes() {
    return R.anim.fade_in_bottom;
  }

  @Override
  public int getExitAnimRes() {
    return R.anim.no_op_medium_anim_time;
  }

  public BoundaryAlertSelectionPresenterContract createSelectionPresenter() {
    return new BoundaryAlertSelectionPresenter(
        AppEventManager.getInstance(), getIntent().getParcelableExtra(EXTRA_ALERT_SELECTION));
  }

  @Override
  public void showOptions(List<BoundaryAlertOptions> options,
      BoundaryAlertSelection selection) {
    // The adapter is built on the first delivery and reused afterwards; update copies the new list
    // into it and redraws.
    if (adapter == null) {
      adapter = new BoundaryAlertOptionsAdapter(this, options, selection);
      boundaryAlertListView.setAdapter(adapter);
    } else {
      adapter.update(options, selection);
    }
  }

  @Override
  public void returnSelection(BoundaryAlertSelection selection) {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_ALERT_SELECTION, selection);
    // A null selection, sent when no options exist, closes with RESULT_CANCELED, which the
    // fragment ignores; the extra is attached either way.
    setResult(selection != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
    finish();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // getItem reads the adapter's current list, so the position maps to the row the user tapped.
    BoundaryAlertOptions option = adapter.getItem(position);
    ((BoundaryAlertSelectionPresenterContract) presenter).selectOption(option);
  }
}
