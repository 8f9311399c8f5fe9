/*
 * Binds BaseTopStatusTabFragment's progress indicator from the source view and fails if it is
 * missing. unbind clears it and the target, and throws if called twice.
 */
package com.vw.herbie.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class BaseTopStatusTabFragment_ViewBinding<T extends BaseTopStatusTabFragment> implements Unbinder {
  protected T target;

  public BaseTopStatusTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Kept as a plain View because only its visibility is changed.
    target.progressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressIndicator = null;

    this.target = null;
  }
}
