/*
 * Binds the bottom status image, the label and the unknown-status string for the bottom-status tab
 * base after the superclass binding has run. Both views are required and type-checked, so a layout
 * missing either one fails here instead of at first use.
 */
package com.vw.herbie.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class BaseVehicleTopStatusWithBottomStatusTabFragment_ViewBinding<T extends BaseVehicleTopStatusWithBottomStatusTabFragment>
    extends VehicleTopStatusTabFragment_ViewBinding<T> {

  public BaseVehicleTopStatusWithBottomStatusTabFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.bottomStatusImage                        = Utils.findRequiredViewAsType(source, R.id.image_bottom_status, "field 'bottomStatusImage'", ImageView.class);
    target.bottomStatusLabel                        = Utils.findRequiredViewAsType(source, R.id.label_bottom_status, "field 'bottomStatusLabel'", TextView.class);

    target.unknownStatusString = source.getResources().getString(R.string.label_status_unknown);
  }
}
