/*
 * Tab base for vehicle status screens. The presenter's updates run only between onStart and
 * onStop, the refreshing flag shows or hides a progress indicator, and networking errors become
 * dialogs shown through the host activity.
 */
package com.vw.herbie.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;

public abstract class BaseTopStatusTabFragment<V extends VehicleStatusView, P extends RefreshablePresenter<V>> extends BaseTabFragment<V, P>
  implements VehicleStatusView {
  @BindView(R.id.progress_indicator) protected View progressIndicator;

  @Override
  public void onStart() {
    super.onStart();

    presenter.startUpdates();
  }

  @Override
  public void onStop() {
    // stopUpdates runs before super.onStop, mirroring startUpdates after super.onStart, so updates
    // stop while the fragment is still fully started.
    presenter.stopUpdates();

    super.onStop();
  }

  @Override
  public void setRefreshing(boolean isRefreshing) {
    progressIndicator.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showError(NetworkingError error) {
    DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
    AlertDialog.Builder dialog = dialogFactory.createNetworkErrorDialog(getActivity(), error);

    showDialog(dialog);
  }
}
