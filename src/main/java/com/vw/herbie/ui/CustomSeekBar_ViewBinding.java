/*
 * Loads the disabled-thumb drawable into a CustomSeekBar using its context's resources and theme.
 * No views are looked up, so the View constructor only passes on its context. unbind clears the
 * field and the target and throws if called a second time.
 */
package com.vw.herbie.ui;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

/**
 * Custom View Binding for {@link CustomSeekBar}.
 */

public final class CustomSeekBar_ViewBinding implements Unbinder {
  private CustomSeekBar target;

  @Deprecated
  public CustomSeekBar_ViewBinding(CustomSeekBar target, View source) {
    this(target, source.getContext());
  }

  public CustomSeekBar_ViewBinding(CustomSeekBar target, Context source) {
    this.target = target;

    target.disabledThumbDrawable = Utils.getDrawable(source.getResources(), source.getTheme(), R.drawable.custom_seek_bar_thumb_disabled);
  }

  @Override
  public void unbind() {
    CustomSeekBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.disabledThumbDrawable = null;

    this.target = null;
  }
}
