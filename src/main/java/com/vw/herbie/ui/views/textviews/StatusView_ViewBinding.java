/*
 * Fills StatusView's protected view fields from the inflated layout and clears them again on
 * unbind. Every lookup is required and typed, so a missing id or the wrong view class fails at
 * bind time rather than later. The labels list reuses the same three TextViews held by
 * staticLabel, firstFlipLabel and secondFlipLabel.
 */
package com.vw.herbie.ui.views.textviews;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class StatusView_ViewBinding<T extends StatusView> implements Unbinder {
  protected T target;

  public StatusView_ViewBinding(T target, View view) {
    this.target = target;

    target.staticLabel = Utils.findRequiredViewAsType(view, R.id.label_static, "field 'staticLabel'", TextView.class);
    target.rotatingLabel = Utils.findRequiredViewAsType(view, R.id.container_flipping_labels, "field 'rotatingLabel'", ViewFlipper.class);
    target.firstFlipLabel = Utils.findRequiredViewAsType(view, R.id.label_first_flip, "field 'firstFlipLabel'", TextView.class);
    target.secondFlipLabel = Utils.findRequiredViewAsType(view, R.id.label_second_flip, "field 'secondFlipLabel'", TextView.class);
    target.labels = Utils.listOf(
        Utils.findRequiredViewAsType(view, R.id.label_static, "field 'labels'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.label_first_flip, "field 'labels'", TextView.class),
        Utils.findRequiredViewAsType(view, R.id.label_second_flip, "field 'labels'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: target is nulled before its fields are cleared, so a second call throws
    // instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticLabel = null;
    target.rotatingLabel = null;
    target.firstFlipLabel = null;
    target.secondFlipLabel = null;
    target.labels = null;
  }
}
