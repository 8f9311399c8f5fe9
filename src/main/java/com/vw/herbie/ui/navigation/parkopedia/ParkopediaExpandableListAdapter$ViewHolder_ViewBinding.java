/*
 * Finds a list row's title, value and separator views by id for a row holder, and unbind clears
 * them and the target; a second unbind throws IllegalStateException.
 */
package com.vw.herbie.ui.navigation.parkopedia;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.FontTextView;

public class ParkopediaExpandableListAdapter$ViewHolder_ViewBinding<T extends ParkopediaExpandableListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ParkopediaExpandableListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Title and value must be FontTextView instances in the row layout, or the lookup throws.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'titleTextView'", FontTextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'valueTextView'", FontTextView.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.valueTextView = null;
    target.separator = null;

    this.target = null;
  }
}
