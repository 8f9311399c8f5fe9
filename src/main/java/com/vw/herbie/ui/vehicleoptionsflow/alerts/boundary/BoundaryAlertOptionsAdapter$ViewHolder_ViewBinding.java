/*
 * Wires a row's three views into a BoundaryAlertOptionsAdapter.ViewHolder by resource id and
 * clears them again in unbind; the constructor fails at once if any of those views is missing from
 * the row layout.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class BoundaryAlertOptionsAdapter$ViewHolder_ViewBinding<T extends BoundaryAlertOptionsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BoundaryAlertOptionsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.checkmarkImageView = Utils.findRequiredViewAsType(source, R.id.image_checkmark, "field \'checkmarkImageView\'", ImageView.class);
    target.alertDescriptionTitleLabel = Utils.findRequiredViewAsType(source, R.id.label_alert_description_title, "field \'alertDescriptionTitleLabel\'", TextView.class);
    target.getAlertDescriptionSubtitleLabel = Utils.findRequiredViewAsType(source, R.id.label_alert_description_subtitle, "field \'getAlertDescriptionSubtitleLabel\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkmarkImageView = null;
    target.alertDescriptionTitleLabel = null;
    target.getAlertDescriptionSubtitleLabel = null;

    this.target = null;
  }
}
