package com.vw.herbie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.util.ToolbarController;

/**
 * Abstract activity with a toolbar helper.
 *
 * Provides ButterKnife binding for toolbar and title label
 *
 * @param <V> the view type for the activity
 * @param <P> the presenter type for the activity
 */

public abstract class BaseToolbarActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity<V, P> implements ToolbarHelperProvider {
  /**
   * Built in onCreate after binding, so it is null until then.
   */
  private ToolbarController toolbarHelper;
  @BindView(R.id.toolbar) protected Toolbar toolbar;
  @BindView(R.id.label_toolbar_title) protected TextView toolbarTitleLabel;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The superclass inflates and binds the layout, so toolbar fields are set only after this
    // call.
    super.onCreate(savedInstanceState);

    // setup the custom toolbar
    toolbarHelper = new ToolbarController(this, toolbar, toolbarTitleLabel);
    toolbarHelper.setupToolbar();
  }

  @Override
  public ToolbarController getToolbarHelper() {
    return toolbarHelper;
  }

  // Close the screen unless overridden
  @Override
  protected void onHomeSelected() {
    finish();
  }

}
