/*
 * Binds VehicleAuthFlowActivity's toolbar, title label and root view from the given source view
 * into its fields, and clears them again in unbind. Butter Knife's required lookups throw at once,
 * naming the field, when an id is missing or the view has the wrong type.
 */
package com.vw.herbie.ui.vehicleauthflow;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public final class VehicleAuthFlowActivity_ViewBinding implements Unbinder {
  private VehicleAuthFlowActivity target;

  public VehicleAuthFlowActivity_ViewBinding(VehicleAuthFlowActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleLabel = Utils.findRequiredViewAsType(source, R.id.label_toolbar_title, "field 'toolbarTitleLabel'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind() {
    VehicleAuthFlowActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleLabel = null;
    target.rootView = null;
  }
}
