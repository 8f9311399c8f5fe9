package com.vw.herbie.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;

/**
 * The base fragment providing a status view.
 *
 * Used by {@link BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment},
 *
 *
 * @param <V> the tab status view
 * @param <P> the tab status presenter
 */

public abstract class BaseVehicleTopStatusWithBottomStatusTabFragment<V extends VehicleStatusView, P extends RefreshablePresenter<V>>
  extends VehicleTopStatusTabFragment<V, P> {


  @BindView(R.id.image_bottom_status) protected ImageView bottomStatusImage;
  @BindView(R.id.label_bottom_status) protected TextView bottomStatusLabel;

  @BindString(R.string.label_status_unknown) protected String unknownStatusString;

  /**
   * Both views are set together so the icon and label always describe the same state.
   */
  protected final void setBottomStatus(Drawable drawable, String status) {
    bottomStatusImage.setImageDrawable(drawable);
    bottomStatusLabel.setText(status);
  }

  /**
   * Keeps the caller's icon but always uses the shared unknown text.
   */
  protected final void setBottomStatusUnknown(Drawable drawable) {
    bottomStatusImage.setImageDrawable(drawable);
    bottomStatusLabel.setText(unknownStatusString);
  }

}
