/*
 * Fragment base that, after BaseFragment inflates and binds the layout, builds a ToolbarController
 * around the layout's toolbar and title label and sets it up. A new controller is made with each
 * new view. Subclasses reach it through getToolbarHelper, which returns null before onCreateView
 * has run.
 */
package com.vw.herbie.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.util.ToolbarController;

/**
 * Abstract fragment with a toolbar helper.
 *
 * Provides ButterKnife binding for toolbar and title label
 *
 * @param <V> the view type for the fragment
 * @param <P> the presenter type for the fragment
 */

public abstract class BaseToolbarFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment<V, P> {
  private ToolbarController toolbarHelper;
  @BindView(R.id.toolbar) protected Toolbar toolbar;
  @BindView(R.id.label_toolbar_title) protected TextView toolbarTitleLabel;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View rootView;

    try {
      rootView = super.onCreateView(inflater, container, savedInstanceState);

      // The cast requires an AppCompatActivity host, and the catch turns a failed cast into an
      // IllegalStateException with a clear message. Setup must follow super.onCreateView because
      // the toolbar fields are bound there.
      toolbarHelper = new ToolbarController((AppCompatActivity) getActivity(), toolbar, toolbarTitleLabel);
      toolbarHelper.setupToolbar();
    } catch (ClassCastException e) {
      throw new IllegalStateException("BaseToolbarFragment must be attached to an AppCompatActivity", e);
    }

    return rootView;
  }

  protected ToolbarController getToolbarHelper() {
    return toolbarHelper;
  }

}
