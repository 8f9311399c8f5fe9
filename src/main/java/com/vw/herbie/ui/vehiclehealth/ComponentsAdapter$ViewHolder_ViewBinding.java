/*
 * Links one component row's views to its ViewHolder fields, and clears those fields again on
 * unbind.
 */
package com.vw.herbie.ui.vehiclehealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

/**
 * Binds the views of each row in the component ListView to its view holder.
 */
public class ComponentsAdapter$ViewHolder_ViewBinding<T extends ComponentsAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the view holder until unbind, and is null once the bindings have been cleared.
   */
  protected T target;

  public ComponentsAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or the view has another type; the quoted
    // text names the field in that error.
    target.componentStatusImage = Utils.findRequiredViewAsType(view, R.id.image_vehicle_health_component_status, "field 'componentStatusImage'", ImageView.class);
    target.componentNameLabel = Utils.findRequiredViewAsType(view, R.id.label_vehicle_health_component_name, "field 'componentNameLabel'", TextView.class);
    target.componentCaptionLabel = Utils.findRequiredViewAsType(view, R.id.label_vehicle_health_component_caption, "field 'componentCaptionLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.componentStatusImage = null;
    target.componentNameLabel = null;
    target.componentCaptionLabel = null;

    // Clearing the target marks this binding as spent.
    this.target = null;
  }
}
