/*
 * ButterKnife binding for BaseToolbarFragment. The constructor finds the toolbar and title label
 * in the fragment's view and writes them into the target, failing if either is missing or has the
 * wrong type. unbind clears both fields and the target; a second unbind throws.
 */
package com.vw.herbie.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class BaseToolbarFragment_ViewBinding<T extends BaseToolbarFragment> implements Unbinder {
  protected T target;

  public BaseToolbarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleLabel = Utils.findRequiredViewAsType(source, R.id.label_toolbar_title, "field 'toolbarTitleLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.toolbarTitleLabel = null;

    this.target = null;
  }
}
