/*
 * Finds the row's four views by id after inflation, assigns them to its fields, and clears all
 * four again on unbind.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class PredictionDataRowView_ViewBinding<T extends PredictionDataRowView> implements Unbinder {
  protected T target;

  public PredictionDataRowView_ViewBinding(T target, View source) {
    this.target = target;

    // progressIndicator is looked up as a plain View, so any view type fits there. The other three
    // must be an ImageView or a TextView, or the lookup throws IllegalStateException.
    target.progressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");
    target.iconMapType = Utils.findRequiredViewAsType(source, R.id.icon_map_type, "field 'iconMapType'", ImageView.class);
    target.primaryText = Utils.findRequiredViewAsType(source, R.id.label_primary_text, "field 'primaryText'", TextView.class);
    target.secondaryText = Utils.findRequiredViewAsType(source, R.id.label_secondary_text, "field 'secondaryText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressIndicator = null;
    target.iconMapType = null;
    target.primaryText = null;
    target.secondaryText = null;

    this.target = null;
  }
}
