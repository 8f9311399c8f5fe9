/*
 * Binds the fragment's description labels and enabled-alert row by id after the base class binds
 * its own views. It hooks the row's click to onEnabledAlertRowTapped and loads the two prompt
 * strings used by showNoActiveAlert.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.BaseAlertOptionsFragment_ViewBinding;

public final class BoundaryAlertOptionsFragment_ViewBinding extends BaseAlertOptionsFragment_ViewBinding<BoundaryAlertOptionsFragment> {
  private View enabledAlertRowView;

  public BoundaryAlertOptionsFragment_ViewBinding(final BoundaryAlertOptionsFragment target, View source) {
    super(target, source);

    target.alertDescriptionSubtitleLabel = Utils.findRequiredViewAsType(source, R.id.label_alert_description_subtitle, "field 'alertDescriptionSubtitleLabel'", TextView.class);
    target.alertDescriptionTitleLabel = Utils.findRequiredViewAsType(source, R.id.label_alert_description_title, "field 'alertDescriptionTitleLabel'", TextView.class);
    // The row is looked up once and serves both as the enabledAlertRow field and as the click
    // source, which is why its error message names both.
    View view = Utils.findRequiredView(source, R.id.row_enabled_alert, "field 'enabledAlertRow' and method 'onEnabledAlertRowTapped'");
    target.enabledAlertRow = Utils.castView(view, R.id.row_enabled_alert, "field 'enabledAlertRow'", LinearLayout.class);
    enabledAlertRowView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the
    // selection screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEnabledAlertRowTapped();
      }
    });
    Resources res = source.getResources();
    target.selectABoundaryAlertString = res.getString(R.string.display_string_select_a_boundary_alert);
    target.noActiveBoundaryAlertString = res.getString(R.string.display_string_no_active_boundary_alert);
  }
}
