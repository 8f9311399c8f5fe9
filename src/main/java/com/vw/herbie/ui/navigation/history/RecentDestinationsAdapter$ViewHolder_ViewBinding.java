/*
 * Binds the four views of a row, the sync icon and three labels, into a
 * RecentDestinationsAdapter.ViewHolder, and clears them again on unbind. The target is kept only
 * so that unbind can null those fields, and it can be unbound once.
 */
package com.vw.herbie.ui.navigation.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class RecentDestinationsAdapter$ViewHolder_ViewBinding<T extends RecentDestinationsAdapter.ViewHolder> implements Unbinder {

  protected T target;


  public RecentDestinationsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.syncStatusImage = Utils.findRequiredViewAsType(source, R.id.image_sync_status, "field 'syncStatusImage'", ImageView.class);
    target.address1Label = Utils.findRequiredViewAsType(source, R.id.label_address_1, "field 'address1Label'", TextView.class);
    target.address2Label = Utils.findRequiredViewAsType(source, R.id.label_address_2, "field 'address2Label'", TextView.class);
    target.sentDateLabel = Utils.findRequiredViewAsType(source, R.id.label_sent_date, "field 'sentDateLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.syncStatusImage = null;
    target.address1Label = null;
    target.address2Label = null;
    target.sentDateLabel = null;

    // Dropping the target marks these bindings as cleared.
    this.target = null;
  }
}
