/*
 * Binds the selection activity's ListView by id after the base toolbar binding runs, and fails if
 * the layout lacks it.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseToolbarActivity_ViewBinding;

public final class BoundaryAlertSelectionActivity_ViewBinding extends BaseToolbarActivity_ViewBinding<BoundaryAlertSelectionActivity> {

  public BoundaryAlertSelectionActivity_ViewBinding(BoundaryAlertSelectionActivity target, View source) {
    super(target, source);

    target.boundaryAlertListView = Utils.findRequiredViewAsType(source, R.id.list_view_boundary_alert, "field 'boundaryAlertListView'", ListView.class);
  }
}
